/*
 * Declares the one method through which FolderListFragment receives its injected members.
 */
package app.folder;

public interface FolderListFragment_GeneratedInjector {

  /**
   * Called once per fragment from BaseFolderListFragment.inject, guarded by its injected flag.
   */
  void injectFolderListFragment(FolderListFragment fragment);
}
