package player

import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import app.observer.MediaListObserver
import app.observer.PlayingListener
import app.observer.PositionObserver
import app.queue.MediaListListener
import com.google.android.exoplayer2.ui.PlayerView
import listener.PlayingChangeListener
import me.caldarex.medialoader_api.model.Media

/**
 * The player of the whole app: play queue, current item, transport, repeat mode and the
 * listeners that follow playback. The session controller drives it, the UI reads from it.
 *
 * The abstract members are the ones PlaybackManager implements. The callers reach several of them
 * under other names; those names are kept as members that forward to the implemented ones.
 */
interface PlayerManager {
    /** Runs each time an item is ready and playing. */
    var mediaStartedListener: () -> Unit

    /** Duration of the current item in ms (0 when none is prepared). */
    fun getPlaybackState(): Int

    /** PlaybackStateCompat repeat mode: 0 none, 1 one, 2 all. */
    fun getPlaybackMode(): Int

    fun setPlaybackMode(mode: Int)

    fun getCurrentPosition(): Long

    fun getSpeed(): Float

    fun setSpeed(volume: Float)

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

    fun play2()

    fun pause2()

    fun release2()

    fun seekTo2(positionMs: Long)

    fun setVolume(volume: Float)

    fun setFocusChangeListener(focusChangeListener: AudioManager.OnAudioFocusChangeListener)

    fun registerObserver2(observer: PositionObserver)

    fun unregisterObserver(observer: PositionObserver)

    fun registerListObserver(observer: MediaListObserver)

    fun unregisterListObserver(observer: MediaListObserver)

    fun addListener(listener: PlayingListener)

    fun attachPlayerView(playerView: PlayerView)

    // Names the callers use for the members above.

    fun getDuration(): Int = getPlaybackState()

    fun getRepeatMode(): Int = getPlaybackMode()

    fun setRepeatMode(mode: Int) = setPlaybackMode(mode)

    fun getPlaybackSpeed(): Float = getSpeed()

    fun getTempo(): Float = getSpeed()

    fun setPlaybackSpeed(speed: Float) = setSpeed(speed)

    fun play() = play2()

    fun pause() = pause2()

    fun release() = release2()

    fun seekTo(positionMs: Long) = seekTo2(positionMs)

    fun playAt(index: Int) = setMedia(index)

    fun skipToPrevious() = playPrevious()

    fun getActiveMedia(): Media? = getCurrentMedia()

    fun currentMedia(): Media? = getCurrentMedia()

    var queue: List<Media>
        get() = getMediaList()
        set(value) = setMediaList(value)

    fun getMediaQueue(): List<Media> = getMediaList()

    fun getPlaylist(): List<Media> = getMediaList()

    fun playlist(): List<Media> = getMediaList()

    fun setPlaylist(mediaList: List<Media>) = setMediaList(mediaList)

    fun addStateListener(listener: () -> Unit) {
        mediaStartedListener = listener
    }

    fun setAudioFocusListener(listener: AudioManager.OnAudioFocusChangeListener) = setFocusChangeListener(listener)

    fun setPlayingChangeListener(listener: PlayingChangeListener) = addListener(listener)

    fun setVideoView(playerView: PlayerView) = attachPlayerView(playerView)

    fun attachVideoView(playerView: PlayerView) = attachPlayerView(playerView)

    fun addListener(observer: PositionObserver) = registerObserver2(observer)

    fun removeListener(observer: PositionObserver) = unregisterObserver(observer)

    fun registerListener(observer: PositionObserver) = registerObserver2(observer)

    fun unregisterListener(observer: PositionObserver) = unregisterObserver(observer)

    fun addListener(listener: MediaListListener) = registerListObserver(listener)

    fun removeListener(listener: MediaListListener) = unregisterListObserver(listener)
}
