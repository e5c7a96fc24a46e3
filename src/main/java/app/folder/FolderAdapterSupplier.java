/*
 * Adapts FolderDetailFragment's static getAdapter to a Kotlin Function0, so code that takes a
 * no-argument function can fetch one fragment's adapter.
 */
package app.folder;

import kotlin.jvm.functions.Function0;

/**
 * Returns FolderDetailFragment.getAdapter(fragment) anew on every invoke; nothing is cached.
 */
public final class FolderAdapterSupplier implements Function0 {

  public final FolderDetailFragment fragment;

  public FolderAdapterSupplier(FolderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return FolderDetailFragment.getAdapter(fragment);
  }
}
