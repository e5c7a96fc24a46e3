/*
 * Click listener that passes each click to AlbumViewHolder.onCoverClick, which ignores it.
 */
package app.album.detail;

import android.view.View;

public final class ArtClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AlbumViewHolder.onCoverClick(view);
    }
}
