/*
 * Drives one ExoPlayer instance for video behind the PlayerControls interface. Every command goes
 * through onMain, which runs it at once on the main thread or posts it there, so the player is
 * touched only from the main looper it was built on. prepare creates or reuses the player, stores
 * the per-prepare callbacks and loads the URI paused. The listener reports duration and readiness
 * once per prepare, and completion at each end. Reads from other threads return the volatile
 * copies, while stop releases the player and a later prepare builds a new one.
 */
package app.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.controller.PlayerControls
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Video engine over ExoPlayer. The player lives on the main looper; calls from other threads are
 * posted there, and reads from other threads get the values last seen on the main thread.
 */
class VideoPlayerController(context: Context) : PlayerControls {

    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null until prepare and again after stop. Play, pause, seek and the other commands are no-ops
     * while it is null.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * Kept outside the player so the choice survives stop and is applied to the next player in
     * prepare.
     */
    private var looping = false

    @Volatile
    private var playingNow = false

    @Volatile
    private var positionNow = 0L

    @Volatile
    private var speedNow = 1f

    private var initListener: ((Int) -> Unit)? = null
    private var completeListener: (() -> Unit)? = null
    private var playWrapper: (() -> Unit)? = null
    /**
     * Set only by prepare. It makes the duration and ready callbacks fire on the first READY after
     * prepare, not on later READY states after buffering or seeking.
     */
    private var waitingForReady = false

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val exo = player ?: return
            when (playbackState) {
                Player.STATE_READY -> if (waitingForReady) {
                    waitingForReady = false
                    val duration = exo.duration
                    // An unknown duration is passed as -1, otherwise milliseconds as Int, e.g.
                    // 90500 for a 90.5 s clip.
                    initListener?.invoke(if (duration == C.TIME_UNSET) -1 else duration.toInt())
                    playWrapper?.invoke()
                }
                // Fires on every end of playback. In REPEAT_MODE_ONE the player restarts instead
                // of ending, so this does not fire while looping.
                Player.STATE_ENDED -> completeListener?.invoke()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playingNow = isPlaying
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "onPlayerError: ${error.message}")
        }
    }

    /** Shows the video in [playerView]; the previous view is detached. */
    fun setPlayerView(playerView: PlayerView) = onMain {
        val old = this.playerView
        // Clearing the old view's player keeps a replaced view from still showing this player.
        if (old != null && old !== playerView) {
            old.player = null
        }
        this.playerView = playerView
        playerView.player = player
    }

    override fun prepare(
        uri: Uri,
        onDurationReady: (Int) -> Unit,
        onPlayerComplete: () -> Unit,
        onPlayerReady: () -> Unit,
    ) = onMain {
        this.initListener = onDurationReady
        this.completeListener = onPlayerComplete
        this.playWrapper = onPlayerReady
        val exo = obtainPlayer()
        waitingForReady = true
        // Loads paused, so playback starts only when onPlayerReady or a caller calls play.
        exo.playWhenReady = false
        exo.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exo.setMediaItem(MediaItem.fromUri(uri))
        exo.prepare()
        positionNow = 0L
    }

    override fun play() = onMain {
        player?.play()
    }

    override fun pause() = onMain {
        player?.pause()
    }

    override fun stop() = onMain {
        player?.let {
            // The listener is removed before release so no callback arrives from a released
            // player.
            it.removeListener(listener)
            it.release()
        }
        player = null
        playerView?.player = null
        playingNow = false
        positionNow = 0L
        waitingForReady = false
    }

    override fun setLooping(looping: Boolean) = onMain {
        this.looping = looping
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Read directly, so from another thread it can lag a setLooping that is still queued.
     */
    override fun isLooping(): Boolean = looping

    override fun seekTo(position: Long) = onMain {
        player?.seekTo(position)
        // Cached at once, so off-main reads see the target before the player reports it.
        positionNow = position
    }

    override fun isPlaying(): Boolean =
        if (onMainThread()) player?.isPlaying ?: false else playingNow

    override fun setVolume(volume: Float) = onMain {
        player?.volume = volume
    }

    override fun getCurrentPosition(): Long {
        if (onMainThread()) {
            positionNow = player?.currentPosition ?: 0L
        } else {
            // Refreshed for the next read; this one gets the last value seen on the main thread.
            mainHandler.post { positionNow = player?.currentPosition ?: 0L }
        }
        return positionNow
    }

    /**
     * Unlike position, an off-main read posts no refresh. It returns the speed last set, or last
     * read on the main thread.
     */
    override fun getPlaybackSpeed(): Float {
        if (onMainThread()) {
            speedNow = player?.playbackParameters?.speed ?: 1f
        }
        return speedNow
    }

    override fun setPlaybackSpeed(speed: Float) = onMain {
        player?.setPlaybackSpeed(speed)
        speedNow = speed
    }

    /**
     * Reuses a live player, so repeated prepare calls swap the media item on one instance.
     * Building it on the main looper keeps its callbacks on the thread that onMain uses.
     */
    private fun obtainPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(appContext)
        .setLooper(Looper.getMainLooper())
        .build()
        .also {
            it.addListener(listener)
            player = it
            playerView?.player = it
        }

    private fun onMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * On the main thread the block runs synchronously. Elsewhere it is queued, so commands from
     * other threads take effect later, in posting order.
     */
    private inline fun onMain(crossinline block: () -> Unit) {
        if (onMainThread()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    companion object {
        private const val TAG = "VideoPlayerController"
    }
}
