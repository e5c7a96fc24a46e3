/*
 * Assigns the fragment's playerManager field; getPlayerManager throws if this was never called.
 */
package app.medialist;

import player.PlayerManager;

public abstract class PlayerManagerInjector {
    public static void injectPlayerManager(MediaListFragment mediaListFragment, PlayerManager playerManager) {
        mediaListFragment.playerManager = playerManager;
    }
}
