package app.folder;

public interface FolderListCallback {

  /**
   * Called once per fragment from BaseFolderListFragment.inject, guarded by its injected flag.
   */
  void onListAttached(FolderListFragment fragment);
}
