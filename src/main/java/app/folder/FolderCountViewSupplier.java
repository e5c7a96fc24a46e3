/*
 * Deferred lookup of a folder row's item-count TextView, used to initialise a lazy field in
 * FolderViewHolder.
 */
package app.folder;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FolderCountViewSupplier implements Function0 {

  public final View view;

  public FolderCountViewSupplier(View view) {
    this.view = view;
  }

  @Override
  public final Object invoke() {
    return FolderViewHolder.findCountView(view);
  }
}
