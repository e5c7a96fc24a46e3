package app.folder;

import kotlin.jvm.functions.Function0;

/**
 * Returns FolderDetailFragment.mediaCallbackOf(fragment) on each invoke; nothing is cached here.
 */
public final class FolderDetailSupplier implements Function0 {

  public final FolderDetailFragment fragment;

  public FolderDetailSupplier(FolderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return FolderDetailFragment.mediaCallbackOf(fragment);
  }
}
