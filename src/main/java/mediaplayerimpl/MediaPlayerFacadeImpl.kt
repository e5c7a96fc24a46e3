/*
 * Every getPlayerManager call returns the one PlaybackManager instance taken at construction,
 * fetched with the application context rather than the caller's context.
 */
package mediaplayerimpl

import android.content.Context
import app.controller.PlaybackManager
import mediaplayer.MediaPlayerFacade
import player.PlayerManager

/** The facade over the process-wide PlaybackManager, which the media session drives too. */
class MediaPlayerFacadeImpl(context: Context) : MediaPlayerFacade {
    private val playerManager: PlayerManager = PlaybackManager.getInstance(context.applicationContext)

    override fun getPlayerManager(): PlayerManager = playerManager
}
