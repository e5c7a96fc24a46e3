/*
 * A fun interface, so Kotlin callers can pass a lambda that takes the queue.
 */
package app.observer

import me.caldarex.medialoader_api.model.Media

/** Told the new play queue each time it is replaced. */
fun interface MediaListObserver {
    fun onMediaListComplete(mediaList: List<Media>)
}
