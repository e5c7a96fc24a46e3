/*
 * A fun interface, so a single lambda receives the new playing state.
 */
package app.observer

/** Told when playback starts or pauses. */
fun interface PlayingListener {
    fun onPlayingChanged(isPlaying: Boolean)
}
