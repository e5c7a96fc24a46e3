/*
 * Adapts the static mediaCallbackOf to a Kotlin Function0 bound to one FolderDetailFragment, so a
 * caller can ask for that fragment's media callback later.
 */
package app.folder;

import kotlin.jvm.functions.Function0;

/**
 * Returns FolderDetailFragment.mediaCallbackOf(fragment) on each invoke; nothing is cached here.
 */
public final class FolderMediaCallbackSupplier implements Function0 {

  public final FolderDetailFragment fragment;

  public FolderMediaCallbackSupplier(FolderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return FolderDetailFragment.mediaCallbackOf(fragment);
  }
}
