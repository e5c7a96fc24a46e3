/*
 * Declares the player module's entry point. The companion, a ComponentFactory, builds the
 * implementation by passing the context and the implementation's class name, as a string, to
 * delegateCreation.
 */
package mediaplayer

import android.content.Context
import component.provider.ComponentFactory
import player.PlayerManager

/** Entry of the player module: hands the app its PlayerManager. */
interface MediaPlayerFacade {
    fun getPlayerManager(): PlayerManager

    companion object INSTANCE : ComponentFactory<MediaPlayerFacade>() {
        override fun createComponent(context: Context): MediaPlayerFacade =
            delegateCreation(context, "me.caldarex.mediaplayer_impl.MediaPlayerFacadeFactory")
    }
}
