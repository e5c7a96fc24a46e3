/*
 * Click listener bound to one album and its row holder; a click forwards both, with the clicked
 * view, to AlbumViewHolder.onItemClick.
 */
package app.ui2;

import android.view.View;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

public final class AlbumClickListener implements View.OnClickListener {
    public final CustomAlbum album;
    public final AlbumViewHolder holder;

    public AlbumClickListener(final CustomAlbum album, final AlbumViewHolder holder) {
        this.album = album;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        AlbumViewHolder.onItemClick(this.album, this.holder, v);
    }
}
