/*
 * Declares playback over one queue addressed by index. setMediaList replaces the queue, setMedia
 * or setCurrentIndex pick an item, and next and playPrevious move through it. Position and list
 * changes reach callers through registered observers, each with a matching unregister call, and
 * play state through added listeners. attachPlayerView renders video into an ExoPlayer PlayerView.
 */
package player

import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import app.observer.MediaListObserver
import app.observer.PlayingListener
import app.observer.PositionObserver
import com.google.android.exoplayer2.ui.PlayerView
import me.caldarex.medialoader_api.model.Media

/**
 * The player of the whole app: play queue, current item, transport, repeat mode and the
 * listeners that follow playback. The session controller drives it, the UI reads from it.
 */
interface PlayerManager {
    /** Runs each time an item is ready and playing. */
    var mediaStartedListener: () -> Unit

    /** Duration of the current item in ms (0 when none is prepared). */
    fun getDuration(): Int

    /** PlaybackStateCompat repeat mode: 0 none, 1 one, 2 all. */
    fun getRepeatMode(): Int

    fun setRepeatMode(mode: Int)

    /**
     * On the same scale as seekTo's positionMs, but a Long where getDuration is an Int, so widen
     * the duration before comparing them.
     */
    fun getCurrentPosition(): Long

    fun getSpeed(): Float

    fun setSpeed(speed: Float)

    fun getCurrentMedia(): Media?

    fun getCurrentMetadata(): MediaMetadataCompat

    fun getCurrentIndex(): Int?

    fun setCurrentIndex(indexOfAudio: Int)

    fun getMediaList(): List<Media>

    fun setMediaList(mediaList: List<Media>)

    fun isPlaying(): Boolean

    fun next()

    fun playPrevious()

    /** Plays item [indexOfAudio] of the queue. */
    fun setMedia(indexOfAudio: Int)

    fun play()

    fun pause()

    fun release()

    fun seekTo(positionMs: Long)

    fun setVolume(volume: Float)

    fun setFocusChangeListener(focusChangeListener: AudioManager.OnAudioFocusChangeListener)

    fun registerObserver(observer: PositionObserver)

    fun unregisterObserver(observer: PositionObserver)

    fun registerListObserver(observer: MediaListObserver)

    fun unregisterListObserver(observer: MediaListObserver)

    fun addListener(listener: PlayingListener)

    fun attachPlayerView(playerView: PlayerView)
}
