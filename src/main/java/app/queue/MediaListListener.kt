package app.queue

import app.observer.MediaListObserver
import me.caldarex.medialoader_api.model.Media

/** A MediaListObserver told under the name onListChanged. */
interface MediaListListener : MediaListObserver {
    fun onListChanged(list: List<Media>)

    override fun onMediaListComplete(mediaList: List<Media>) = onListChanged(mediaList)
}
