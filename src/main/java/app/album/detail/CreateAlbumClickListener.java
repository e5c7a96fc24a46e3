/*
 * Click listener for the create-album tile. It forwards each click, with its holder, to
 * CreateAlbumViewHolder.handleClick.
 */
package app.album.detail;

import android.view.View;

public final class CreateAlbumClickListener implements View.OnClickListener {
    public final CreateAlbumViewHolder holder;

    public CreateAlbumClickListener(CreateAlbumViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CreateAlbumViewHolder.handleClick(holder, view);
    }
}
