/*
 * Observes completed media lists from the player manager and submits them to the queue adapter by
 * posting to the recycler view.
 */
package app.media.list

import androidx.recyclerview.widget.RecyclerView
import app.observer.MediaListObserver
import me.caldarex.medialoader_api.model.Media

class QueueListListener(private val recyclerView: RecyclerView, private val controller: MediaQueueController) : MediaListObserver {

    override fun onMediaListComplete(list: List<Media>) {
        // post runs the submit on the UI thread, whichever thread calls onMediaListComplete.
        recyclerView.post { submitMediaList(controller, list) }
    }

    companion object {
        /**
         * Reaches the adapter through MediaQueueController's accessor because the adapter is
         * private there, and each item passes through copy() first.
         */
        fun submitMediaList(mqController: MediaQueueController, mediaList: List<Media>) {
            MediaQueueController.getAdapterOf(mqController).submitList(mediaList.map { it.copy() })
        }
    }
}
