package app.media.list

import androidx.recyclerview.widget.RecyclerView
import app.queue.MediaListListener
import me.caldarex.medialoader_api.model.Media

class QueueListListener(private val recyclerView: RecyclerView, private val controller: MediaQueueController) : MediaListListener {

    override fun onListChanged(list: List<Media>) {
        // post runs the submit on the UI thread, whichever thread calls onListChanged.
        recyclerView.post { submitMediaList(controller, list) }
    }

    companion object {
        fun submitMediaList(mqController: MediaQueueController, mediaList: List<Media>) {
            MediaQueueController.getAdapterOf(mqController).submitList(mediaList.map { it.copy() })
        }
    }
}
