/*
 * Adapts a Kotlin three-argument function to SettingsMenu.postProgressUpdate. The progress
 * dialog's views and the presenter are bound once at construction. Each invoke adds a table name
 * and two Integer counts and returns whatever postProgressUpdate returns.
 */
package app.settings;

import kotlin.jvm.functions.Function3;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Captures the progress dialog views once, so each invoke only has to pass the text and the two
 * numbers.
 */
public final class ProgressUpdateFunction implements Function3 {

    public final View root;
    public final AlertDialog dialog;
    public final ViewGroup container;
    public final ProgressBar loadingProgress;
    public final ProgressBar mainProgress;
    public final TextView countView;
    public final TextView tableNameView;
    public final SettingsMenu presenter;

    /**
     * The two ProgressBar and two TextView parameters share types, so swapping them at the call
     * site compiles but passes the wrong view on every update.
     */
    public ProgressUpdateFunction(View view, AlertDialog alertDialog, ViewGroup viewGroup, ProgressBar loadingProgress, ProgressBar mainProgress, TextView countView, TextView tableNameView, SettingsMenu settingsMenu) {
        this.root = view;
        this.dialog = alertDialog;
        this.container = viewGroup;
        this.loadingProgress = loadingProgress;
        this.mainProgress = mainProgress;
        this.countView = countView;
        this.tableNameView = tableNameView;
        this.presenter = settingsMenu;
    }

    /**
     * The raw Function3 forces Object parameters; the casts restore the types postProgressUpdate
     * expects.
     */
    @Override
    public final Object invoke(Object tableNameArg, Object currentArg, Object totalArg) {
        // Arguments must be String, Integer and Integer, otherwise the casts throw
        // ClassCastException; null values pass through the casts unchanged.
        String tableName = (String) tableNameArg;
        // For example, invoke("t", 3, 10) passes tableName "t", current 3 and total 10 after all
        // eight bound references.
        Integer current = (Integer) currentArg;
        // Every call reuses the same captured views and presenter.
        return SettingsMenu.postProgressUpdate(this.root, this.dialog, this.container, this.loadingProgress, this.mainProgress, this.countView, this.tableNameView, this.presenter, tableName, current, (Integer) totalArg);
    }
}
