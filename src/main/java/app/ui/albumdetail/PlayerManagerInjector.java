/*
 * Static setter that assigns the player manager field of an AlbumDetailFragment from outside the
 * class.
 */
package app.ui.albumdetail;

import player.PlayerManager;

public abstract class PlayerManagerInjector {
    public static void setPlayerManager(AlbumDetailFragment instance, PlayerManager playerManager) {
        instance.playerManager = playerManager;
    }
}
