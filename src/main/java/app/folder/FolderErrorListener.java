/*
 * Bridges a Kotlin Function1 to FolderListFragment.showLoadFailure, keeping the progress bar and
 * fragment so that each emission supplies only the Boolean.
 */
package app.folder;

import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;

/**
 * Runs on each errors emission. It hides progress and shows the failure snackbar whatever the
 * Boolean is.
 */
public final class FolderErrorListener implements Function1 {

  public final ProgressBar progressBar;
  public final FolderListFragment fragment;

  public FolderErrorListener(ProgressBar progressBar, FolderListFragment fragment) {
    this.progressBar = progressBar;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    // The cast throws ClassCastException on a non-Boolean value; whatever showLoadFailure returns
    // is handed back as the result.
    return FolderListFragment.showLoadFailure(progressBar, fragment, (Boolean) value);
  }
}
