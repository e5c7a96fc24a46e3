/*
 * Observer callback for the folders LiveData. Each emitted map is turned into folders and
 * submitted to the adapter through FolderListFragment.applyFolderMap.
 */
package app.folder;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FolderMapListener implements Function1 {

  public final FolderListAdapter adapter;
  public final FolderListFragment fragment;

  public FolderMapListener(FolderListAdapter adapter, FolderListFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object map) {
    return FolderListFragment.applyFolderMap(adapter, fragment, (Map) map);
  }
}
