/*
 * Click listener that keeps a holder and the position fixed when it was created, and on click
 * reports that position through MediaViewHolder.onItemClick.
 */
package app.media.list;

import android.view.View;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaViewHolder holder;
    public final int position;

    public MediaItemClickListener(MediaViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MediaViewHolder.onItemClick(this.holder, this.position, view);
    }
}
