/*
 * Observer callback for the loading LiveData. Each Boolean sets the progress bar's visibility
 * through FolderListFragment.showProgress.
 */
package app.folder;

import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;

public final class FolderLoadingListener implements Function1 {

  public final ProgressBar progressBar;

  public FolderLoadingListener(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public final Object invoke(Object value) {
    return FolderListFragment.showProgress(progressBar, (Boolean) value);
  }
}
