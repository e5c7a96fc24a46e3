/*
 * Click listener that pairs one controller with one AlertDialog, both set at construction. The
 * clicked view and that dialog reach onSaveClicked together, so each dialog instance needs its own
 * listener.
 */
package app.album.viewmodel;

import android.view.View;

/**
 * The dialog is fixed at construction; each click passes that dialog and the clicked view to
 * onSaveClicked.
 */
public final class SaveTitleClickListener implements View.OnClickListener {
    public final AlbumEditController controller;
    public final androidx.appcompat.app.AlertDialog dialog;

    public SaveTitleClickListener(AlbumEditController controller, androidx.appcompat.app.AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlbumEditController.onSaveClicked(controller, dialog, view);
    }
}
