/*
 * Function adapter that passes each MenuItem, together with the stored activity, to
 * FolderDetailFragment.handleMenuItem and returns its result.
 */
package app.folder;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

public final class FolderMenuItemClickListener implements Function1 {

  public final androidx.appcompat.app.AppCompatActivity activity;

  public FolderMenuItemClickListener(androidx.appcompat.app.AppCompatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object item) {
    return FolderDetailFragment.handleMenuItem(activity, (MenuItem) item);
  }
}
