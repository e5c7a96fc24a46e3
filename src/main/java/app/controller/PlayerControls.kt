package app.controller

import android.net.Uri
import java.io.IOException

/** One playback engine (audio or video) that PlaybackManager drives. */
interface PlayerControls {
    /**
     * Prepares [mediaUri]; when ready, [initListener] gets the duration in ms and [playWrapper]
     * runs. [completeListener] runs at the end of the item.
     */
    @Throws(IOException::class)
    fun prepare(
        mediaUri: Uri,
        initListener: (Int) -> Unit,
        completeListener: () -> Unit,
        playWrapper: () -> Unit,
    )

    /** Starts or resumes the prepared item. */
    fun play()

    fun pause()

    /** Stops and drops the current player. */
    fun stop()

    fun setLooping(looping: Boolean)

    fun isLooping(): Boolean

    fun seekTo(position: Long)

    fun isPlaying(): Boolean

    fun setVolume(volume: Float)

    fun getCurrentPosition(): Long

    fun getPlaybackSpeed(): Float

    fun setPlaybackSpeed(speed: Float)

    // Names PlaybackManager uses for the members above.

    @Throws(IOException::class)
    fun play(
        uri: Uri,
        onPlayerStateProvider: (Int) -> Unit,
        onPlayerComplete: () -> Unit,
        onPlayerReady: () -> Unit,
    ) = prepare(uri, onPlayerStateProvider, onPlayerComplete, onPlayerReady)

    fun resume() = play()

    fun release() = stop()

    fun getSpeed(): Float = getPlaybackSpeed()

    /** The looping flag, which carries repeat-one. */
    fun isHandleAudioFocus(): Boolean = isLooping()

    fun setHandleAudioFocus(looping: Boolean) = setLooping(looping)
}
