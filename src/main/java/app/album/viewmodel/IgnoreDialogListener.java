/*
 * Stateless dialog listener, so one instance can serve any number of dialogs. Each press only
 * forwards the dialog and button index to onIgnoreClicked.
 */
package app.album.viewmodel;

import android.content.DialogInterface;

/**
 * Holds no controller; passes the dialog and button index to a static handler.
 */
public final class IgnoreDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlbumEditController.onIgnoreClicked(dialog, which);
    }
}
