/*
 * Deferred lookup of a folder row's name TextView, used to initialise FolderViewHolder's lazy name
 * field.
 */
package app.folder;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FolderNameViewSupplier implements Function0 {

  public final View view;

  public FolderNameViewSupplier(View view) {
    this.view = view;
  }

  @Override
  public final Object invoke() {
    return FolderViewHolder.findNameView(view);
  }
}
