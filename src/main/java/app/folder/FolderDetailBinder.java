/*
 * Injection setter that stores the given PlayerManager in a detail fragment's field.
 */
package app.folder;

import player.PlayerManager;

public abstract class FolderDetailBinder {

  public static void injectPlayerManager(FolderDetailFragment detailFragment, PlayerManager playerManager) {
    detailFragment.playerManager = playerManager;
  }
}
