package app.album.viewmodel;

import android.view.View;

/**
 * The dialog is fixed at construction; each click passes that dialog and the clicked view to
 * onSaveClicked.
 */
public final class AlbumPopupClickListener implements View.OnClickListener {
    public final AlbumEditController controller;
    public final androidx.appcompat.app.b_2 dialog;

    public AlbumPopupClickListener(AlbumEditController controller, androidx.appcompat.app.b_2 dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlbumEditController.onSaveClicked(controller, dialog, view);
    }
}
