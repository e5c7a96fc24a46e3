/*
 * Dialog button listener bound to one controller. Each press passes the dialog and Android's
 * button index unchanged to onDiscardClicked; the index is a positive, negative or neutral
 * constant, or a list position.
 */
package app.album.viewmodel;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the pressed button index to AlbumEditController.onDiscardClicked.
 */
public final class DiscardDialogListener implements DialogInterface.OnClickListener {
    public final AlbumEditController controller;

    public DiscardDialogListener(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlbumEditController.onDiscardClicked(controller, dialog, which);
    }
}
