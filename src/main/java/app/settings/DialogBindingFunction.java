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
public final class DialogBindingFunction implements Function3 {

    public final View root;
    public final AlertDialog dialog;
    public final ViewGroup container;
    public final ProgressBar progressBarPrimary;
    public final ProgressBar progressBarSecondary;
    public final TextView titleView;
    public final TextView messageView;
    public final SettingsMenu presenter;

    public DialogBindingFunction(View view, AlertDialog alertDialog, ViewGroup viewGroup, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, TextView textView2, SettingsMenu settingsMenu) {
        this.root = view;
        this.dialog = alertDialog;
        this.container = viewGroup;
        this.progressBarPrimary = progressBar;
        this.progressBarSecondary = progressBar2;
        this.titleView = textView;
        this.messageView = textView2;
        this.presenter = settingsMenu;
    }

    @Override
    public final Object invoke(Object textArg, Object firstNumberArg, Object secondNumberArg) {
        // Arguments must be String, Integer and Integer, otherwise the casts throw
        // ClassCastException; null values pass through the casts unchanged.
        String text = (String) textArg;
        Integer firstNumber = (Integer) firstNumberArg;
        // Every call reuses the same captured views and presenter.
        return SettingsMenu.postProgressUpdate(this.root, this.dialog, this.container, this.progressBarPrimary, this.progressBarSecondary, this.titleView, this.messageView, this.presenter, text, firstNumber, (Integer) secondNumberArg);
    }
}
