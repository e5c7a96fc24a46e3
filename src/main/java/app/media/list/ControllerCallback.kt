/*
 * Refreshes the queue adapter from the player manager's current media list whenever the media
 * controller reports a metadata change.
 */
package app.media.list

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat

class ControllerCallback(private val controller: MediaQueueController) : MediaControllerCompat.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // The list is read from the player manager, not built from the metadata argument.
        MediaQueueController.getAdapterOf(controller).submitList(
            MediaQueueController.getPlayerManager(controller).getMediaList()
                .map { it.copy() }
        )
    }
}
