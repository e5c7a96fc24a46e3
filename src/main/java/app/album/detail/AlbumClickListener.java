/*
 * Click listener for one album row. It carries the row's album and holder and forwards each click
 * to AlbumViewHolder.onItemClick, which opens the detail fragment for that album.
 */
package app.album.detail;

import android.view.View;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

public final class AlbumClickListener implements View.OnClickListener {

    public final CustomAlbum album;
    public final AlbumViewHolder holder;

    public AlbumClickListener(CustomAlbum album, AlbumViewHolder holder) {
        this.album = album;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AlbumViewHolder.onItemClick(album, holder, view);
    }
}
