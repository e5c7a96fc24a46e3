package app.folder;

public interface FolderDetailCallback {

  /**
   * Called once per fragment from BaseFolderFragment.inject, guarded by its injected flag.
   */
  void onDetailAttached(FolderDetailFragment fragment);
}
