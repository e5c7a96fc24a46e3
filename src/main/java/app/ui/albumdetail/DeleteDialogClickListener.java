/*
 * Adapts a dialog click to CustomAlbumController.onDeleteClick, with the controller and album
 * fixed at construction. Every button of the dialog reaches the same call and its which index is
 * passed through unchanged. Telling buttons apart is therefore onDeleteClick's job.
 */
package app.ui.albumdetail;

import android.content.DialogInterface;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

/**
 * The album is bound at construction. Every click passes that same album, the dialog and the
 * button index to onDeleteClick.
 */
public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final CustomAlbumController presenter;
    public final CustomAlbum album;

    public DeleteDialogClickListener(CustomAlbumController customAlbumController, CustomAlbum customAlbum) {
        this.presenter = customAlbumController;
        this.album = customAlbum;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CustomAlbumController.onDeleteClick(this.presenter, this.album, dialogInterface, which);
    }
}
