/*
 * A fun interface whose single lambda receives the position as an Int.
 */
package app.observer

/** Told the playback position, in ms, about once a second while playing. */
fun interface PositionObserver {
    fun onPositionChange(position: Int)
}
