/*
 * Common surface over one playback engine, so audio and video are driven the same way. prepare
 * reports the duration and readiness through callbacks, and play acts on the item that prepare set
 * up.
 */
package app.controller

import android.net.Uri
import java.io.IOException

/** One playback engine (audio or video) that PlaybackManager drives. */
interface PlayerControls {
    /**
     * Prepares [uri]; when ready, [onDurationReady] gets the duration in ms and
     * [onPlayerReady] runs. [onPlayerComplete] runs at the end of the item.
     */
    @Throws(IOException::class)
    fun prepare(
        uri: Uri,
        onDurationReady: (Int) -> Unit,
        onPlayerComplete: () -> Unit,
        onPlayerReady: () -> Unit,
    )

    /** Starts or resumes the prepared item. */
    fun play()

    fun pause()

    /** Stops and drops the current player. */
    fun stop()

    fun setLooping(looping: Boolean)

    fun isLooping(): Boolean

    /**
     * Positions are Long here, while prepare reports the duration as an Int.
     */
    fun seekTo(position: Long)

    fun isPlaying(): Boolean

    fun setVolume(volume: Float)

    fun getCurrentPosition(): Long

    fun getPlaybackSpeed(): Float

    fun setPlaybackSpeed(speed: Float)
}
