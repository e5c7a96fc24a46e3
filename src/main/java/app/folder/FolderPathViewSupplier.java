/*
 * Deferred lookup of a folder row's path TextView, used to initialise FolderViewHolder's lazy path
 * field.
 */
package app.folder;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FolderPathViewSupplier implements Function0 {

  public final View view;

  public FolderPathViewSupplier(View view) {
    this.view = view;
  }

  @Override
  public final Object invoke() {
    return FolderViewHolder.findPathView(view);
  }
}
