/*
 * Declares the one method through which FolderDetailFragment receives its injected members.
 */
package app.folder;

public interface FolderDetailFragment_GeneratedInjector {

  /**
   * Called once per fragment from BaseFolderFragment.inject, guarded by its injected flag.
   */
  void injectFolderDetailFragment(FolderDetailFragment fragment);
}
