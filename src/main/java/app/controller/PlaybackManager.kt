/*
 * Keeps a list of Media and a current index, and plays each item through an audio or a video
 * PlayerControls chosen per item; one instance can be shared through getInstance. setMedia marks
 * the item active, pauses both controllers and prepares the chosen one. Its ready callback calls
 * play, which restarts a once-a-second polling job, requests focus through AudioFocusHelper and
 * tells the PlayingListeners. Polling feeds positions to PositionObservers. Completion either
 * stops after the last item or advances through next, which wraps around. Repeat state is split:
 * the stored mode alone carries ALL, and the current controller's looping flag carries ONE.
 */
package app.controller

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import app.config.FeatureFlags
import app.coroutine.launchPeriodic
import app.locator.createComponent
import player.PlayerManager
import app.observer.MediaListObserver
import app.observer.PlayingListener
import app.observer.PositionObserver
import app.player.MediaPlayerController
import app.video.VideoPlayerController
import com.google.android.exoplayer2.ui.PlayerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaState
import me.caldarex.medialoader_api.model.from

class PlaybackManager(
    private val context: Context,
    private val audioFocusHelper: AudioFocusHelper = AudioFocusHelper(context),
    private val audioPlayerController: PlayerControls = MediaPlayerController(context),
    private val videoPlayerController: PlayerControls = VideoPlayerController(context),
) : PlayerManager {

    companion object {
        @Volatile
        private var instance: PlaybackManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from each building a manager. Only
         * the first caller's context is used.
         */
        fun getInstance(context: Context): PlaybackManager =
            instance ?: synchronized(this) {
                instance ?: PlaybackManager(context).also { instance = it }
            }
    }

    // Iterated by the position job on Default while the main thread adds and removes observers.
    private val playerObservers = CopyOnWriteArrayList<PositionObserver>()
    private val listObservers = arrayListOf<MediaListObserver>()

    private var mediaList: List<Media> = emptyList()
    /**
     * -1 means no item is selected, and next and playPrevious do nothing until a valid index is
     * set.
     */
    private var currentIndex = -1

    private var mediaUri: Uri? = null

    /**
     * Stays 0 until the controller reports a duration, and release resets it to 0.
     */
    private var duration = 0

    private val listeners = arrayListOf<PlayingListener>()

    private var currentController: PlayerControls? = null
    private var positionJob: Job? = null

    /**
     * Read by the ready callback and by the position job, so it must be assigned before any item
     * becomes ready. Reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var mediaStartedListener: () -> Unit

    private var repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE

    init {
        audioFocusHelper.setPlaybackManager(this)
    }

    override fun getDuration() = duration

    /**
     * ALL is reported only after setRepeatMode(ALL). Otherwise the mode is ONE when the current
     * controller is looping, else NONE.
     */
    override fun getRepeatMode(): Int =
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) {
            PlaybackStateCompat.REPEAT_MODE_ALL
        } else if (currentController?.isLooping() == true) {
            PlaybackStateCompat.REPEAT_MODE_ONE
        } else {
            PlaybackStateCompat.REPEAT_MODE_NONE
        }

    override fun getCurrentPosition(): Long = currentController?.getCurrentPosition() ?: 0L

    override fun getSpeed(): Float = currentController?.getPlaybackSpeed() ?: 1f

    override fun getCurrentMedia() = mediaList.getOrNull(currentIndex)

    /**
     * Returns null for -1, and for an index left beyond the end when setMediaList shortens the
     * list, because that call keeps the index.
     */
    override fun getCurrentIndex(): Int? = if (currentIndex in 0 until mediaList.size) {
        currentIndex
    } else {
        null
    }

    override fun getMediaList(): List<Media> = mediaList

    override fun isPlaying() = currentController?.isPlaying() ?: false

    /**
     * Keyed by media id, so items that share an id share one entry. setMediaList clears it.
     */
    private val metadataCache = hashMapOf<String, MediaMetadataCompat>()
    override fun getCurrentMetadata() = getCurrentIndex()?.let {
        val media = mediaList[it]
        // The album art bitmap is loaded only on the first request for an id.
        metadataCache.getOrPut(media.id) {
            val icon = media.getAlbumArtBitmap(context)
            MediaMetadataCompat.Builder().from(media).apply {
                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                    media.thumbnail,
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    media.thumbnail,
                )
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, icon)
            }.build()
        }
    } ?: MediaMetadataCompat.Builder().apply {
        // With no valid index, metadata carrying only the default title is rebuilt on each call
        // and never cached.
        createComponent(context, FeatureFlags).getDefaultTitle().also {
            putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                it,
            )
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                it,
            )
        }
    }.build()

    override fun next() = logMediaFlow("next()") {
        // For example, with 3 items at index 2, nextIndex 3 exceeds lastIndex 2 and playback wraps
        // to index 0; at index 0 it moves to 1.
        if (currentIndex !in 0 until mediaList.size) return@logMediaFlow

        val nextIndex = currentIndex + 1
        if (nextIndex > mediaList.lastIndex) {
            setMedia(0)
            return@logMediaFlow
        }
        currentIndex = nextIndex
        setMedia(nextIndex)
    }

    override fun playPrevious() = logMediaFlow("prev()") {
        if (currentIndex !in 0 until mediaList.size) return@logMediaFlow

        val prevIndex = currentIndex - 1
        // At index 0 this wraps to the last item, so with 3 items it goes to index 2.
        if (prevIndex < 0) {
            setMedia(mediaList.lastIndex)
            return@logMediaFlow
        }
        currentIndex = prevIndex
        setMedia(prevIndex)
    }

    override fun setMedia(indexOfAudio: Int) {
        Log.d("debug_media_flow", "setMedia() indexOfAudio $indexOfAudio")
        logMediaFlow("setMedia() indexOfAudio: $indexOfAudio") {
            // An out-of-range index returns before any state changes.
            if (indexOfAudio !in 0 until mediaList.size) return@logMediaFlow

            val media = mediaList[indexOfAudio]
            currentIndex = indexOfAudio
            val mediaUri = media.convertContentToUri()
            this.mediaUri = mediaUri
            // Read before the controller is swapped, because getRepeatMode asks the old
            // controller's looping flag; after the swap it would read the new controller's flag.
            val repeatOne = getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE

            currentController = if (media.isVideoInclude) {
                videoPlayerController
            } else {
                audioPlayerController
            }

            // 음원 상태 초기화
            mediaList.forEach { it.mediaState = MediaState.NONE }
            // Only the chosen item ends up ACTIVE, and every other item in the list is NONE.
            media.mediaState = MediaState.ACTIVE

            // Both controllers are paused, not only the old one, so switching between audio and
            // video cannot leave the other playing.
            videoPlayerController.pause()
            audioPlayerController.pause()

            // Observers see position 0 at once instead of the old item's last position.
            playerObservers.forEach {
                it.onPositionChange(0)
            }
            // 미디어 시작
            try {
                // Playback really starts in onPlayerReady, whose play requests focus and starts
                // polling. A thrown exception is logged only when debug is enabled.
                currentController?.prepare(
                    uri = mediaUri,
                    onDurationReady = ::onDurationKnown,
                    onPlayerComplete = ::completeListener,
                    onPlayerReady = {
                        play()
                        mediaStartedListener()
                    },
                )
            } catch (startMediaException: Exception) {
                if (isDebugEnabled()) {
                    Log.d("debug_media_flow", "startMediaException")
                }
            }
            // Repeat-one stays on for the new item, whichever controller plays it.
            currentController?.setLooping(repeatOne)
        }
    }

    override fun pause() = logMediaFlow("pause()") {
        currentController?.pause()
        // Polling stops, but audio focus is kept; only release abandons it.
        positionJob?.cancel()
        notifyPlayingChanged(false)
    }

    override fun play() = logMediaFlow("play()") {
        // Restarting polling also requests audio focus, before the controller starts playing.
        restartPositionJob()
        currentController?.play()
        notifyPlayingChanged(true)
    }

    override fun release() = logMediaFlow("release()") {
        // Release leaves the list observers, the playing listeners, the repeat mode and the
        // metadata cache in place, and it does not tell listeners that playback stopped.
        audioFocusHelper.abandonFocus()
        audioPlayerController.stop()
        videoPlayerController.stop()
        playerObservers.clear()
        mediaList = emptyList()
        mediaUri = null
        currentIndex = -1
        duration = 0
        currentController = null
        positionJob?.cancel()
    }

    override fun seekTo(positionMs: Long) = logMediaFlow("seekTo()") {
        currentController?.seekTo(positionMs)
    }

    override fun setSpeed(speed: Float) = logMediaFlow("setSpeed: $speed") {
        currentController?.setPlaybackSpeed(speed)
    }

    override fun setVolume(volume: Float) = logMediaFlow("setVolume: $volume") {
        currentController?.setVolume(volume)
    }

    override fun setFocusChangeListener(focusChangeListener: AudioManager.OnAudioFocusChangeListener) {
        audioFocusHelper.setFocusChangeListener(focusChangeListener)
    }

    override fun setMediaList(mediaList: List<Media>) {
        // Neither the index nor the current controller changes, so the current index may now point
        // at a different item.
        this.mediaList = mediaList
        metadataCache.clear()

        listObservers.forEach {
            it.onMediaListComplete(mediaList)
        }
    }

    override fun registerObserver(observer: PositionObserver) = logMediaFlow("registerObserver() observer: $observer") {
        playerObservers.add(observer)
    }

    override fun unregisterObserver(observer: PositionObserver) = logMediaFlow("unRegisterObserver() observer: $observer") {
        playerObservers.remove(observer)
    }

    override fun registerListObserver(observer: MediaListObserver) {
        listObservers.add(observer)
    }

    override fun unregisterListObserver(observer: MediaListObserver) {
        listObservers.remove(observer)
    }

    override fun setCurrentIndex(indexOfAudio: Int) {
        // Any value is accepted and nothing is prepared; getCurrentIndex filters out invalid
        // values.
        currentIndex = indexOfAudio
    }

    override fun addListener(listener: PlayingListener) {
        listeners.add(listener)
    }

    override fun attachPlayerView(playerView: PlayerView) {
        // Any other PlayerControls implementation ignores the view.
        if (videoPlayerController is VideoPlayerController) {
            videoPlayerController.setPlayerView(playerView)
        }
    }

    /**
     * ALL is only stored and leaves the controller's flag as it was. NONE and ONE reach only
     * the current controller.
     */
    override fun setRepeatMode(mode: Int) {
        repeatMode = mode
        if (mode == PlaybackStateCompat.REPEAT_MODE_NONE) {
            currentController?.setLooping(false)
        } else if (mode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            currentController?.setLooping(true)
        }
    }

    /**
     * Ticks every 1000 ms on Default, with the position truncated to Int milliseconds. In mode ONE,
     * mediaStartedListener fires on every tick while the position is at most 2000 ms, so it can
     * fire more than once per item.
     */
    private fun createPositionJob() = launchPeriodic(
        CoroutineScope(Dispatchers.Default),
        1000L,
    ) {
        // A null controller reads as position 0.
        val currentPosition =
            withContext(Dispatchers.IO) { currentController?.getCurrentPosition()?.toInt() } ?: 0
        Log.d("currentPosition", "currentPosition: $currentPosition, rangeIn: ${currentPosition <= 2000L}")
        val isPlay = withContext(Dispatchers.IO) { currentController?.isPlaying() } == true
        // While playback is paused, observers keep the last position they were sent.
        if (isPlay) {
            playerObservers.forEach {
                it.onPositionChange(currentPosition)
            }
        }
        val repeatOne =
            withContext(Dispatchers.IO) { getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE }
        if (repeatOne && currentPosition <= 2000L) {
            mediaStartedListener.invoke()
        }
    }

    private fun restartPositionJob() {
        Log.d("currentPosition", "prevJob: ${positionJob?.hashCode()}")
        // Cancelling first keeps a single polling job alive across repeated play calls.
        positionJob?.cancel()
        positionJob = createPositionJob()
        Log.d("currentPosition", "nextJob: ${positionJob?.hashCode()}")
        positionJob?.start()
        // Each play asks for focus again. AudioFocusHelper releases its earlier request first, and
        // it does nothing until a focus listener is set.
        audioFocusHelper.requestFocus()
    }

    private fun notifyPlayingChanged(isPlaying: Boolean) {
        listeners.forEach {
            it.onPlayingChanged(isPlaying)
        }
    }

    private fun completeListener() {
        // Stops after the last item only in mode NONE: polling ends and the listeners hear that
        // playback stopped, while the finished item stays ready to play again from its start.
        // For example, with 3 items at index 2, modes ONE and ALL wrap to index 0.
        val repeatNone = getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_NONE
        // With currentIndex -1 and a non-empty list this is false, so completion calls next, which
        // then does nothing.
        val isLastItem = currentIndex + 1 > mediaList.lastIndex
        if (isLastItem && repeatNone) {
            positionJob?.cancel()
            notifyPlayingChanged(false)
            return
        }
        next()
    }

    private fun onDurationKnown(duration: Int) {
        // A duration of -1 is ignored, keeping the last known duration.
        if (duration == -1) {
            return
        }
        this.duration = duration
    }

    /**
     * Because the function is inline, a return@logMediaFlow inside a block exits only that block.
     * The block runs whether or not debug logging is on.
     */
    private inline fun logMediaFlow(
        message: String,
        block: () -> Unit,
    ) {
        if (isDebugEnabled()) {
            Log.d(
                "debug_media_flow",
                "${PlaybackManager::class.java.simpleName} $message",
            )
        }
        block.invoke()
    }

    /**
     * Evaluated once per instance, so later changes to the flag are not seen.
     */
    private val debugEnabled: Boolean by lazy { createComponent(context, FeatureFlags).isEnabled() }
    private fun isDebugEnabled() = debugEnabled
}
