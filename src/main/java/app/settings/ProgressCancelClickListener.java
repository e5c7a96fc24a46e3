/*
 * A dialog click listener that keeps a Kotlin Ref.ObjectRef and the presenter, so that
 * SettingsMenu's static handler can reach both.
 */
package app.settings;

import kotlin.jvm.internal.Ref;

import android.content.DialogInterface;

/**
 * Forwards the click, the dialog and the which value to SettingsMenu.onNegativeClick, together
 * with the bound callback and presenter.
 */
public final class ProgressCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Because this is a Ref.ObjectRef, the handler sees whatever element the ref holds at click
     * time, not at construction.
     */
    public final Ref.ObjectRef callback;
    public final SettingsMenu presenter;

    public ProgressCancelClickListener(Ref.ObjectRef callback, SettingsMenu presenter) {
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through unchanged for onNegativeClick to interpret.
        SettingsMenu.onNegativeClick(this.callback, this.presenter, dialog, which);
    }
}
