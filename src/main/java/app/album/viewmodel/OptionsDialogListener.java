/*
 * Dialog click listener bound to one controller. For a list dialog the index is the tapped item's
 * position, otherwise a button constant; either value goes unchanged to onOptionClicked.
 */
package app.album.viewmodel;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the pressed button index to AlbumEditController.onOptionClicked.
 */
public final class OptionsDialogListener implements DialogInterface.OnClickListener {
    public final AlbumEditController controller;

    public OptionsDialogListener(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlbumEditController.onOptionClicked(controller, dialog, which);
    }
}
