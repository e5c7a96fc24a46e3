/*
 * Drives the main screen's player through its buttons, the queue, the media session, the
 * notification and system broadcasts, with the main looper's clock moved by hand. Each test starts
 * with play, which launches a fresh app and taps a library row. Every tap is followed by idle, so
 * work the tap queued on the session and the player has run before the next assertion. player,
 * state and notification are getters read fresh on each use, so they always reflect the instance
 * and notification the current launch created. Assertions compare the player's own queue and
 * position with the full player, the collapsed panel, the session state and notification 11.
 */
package kr.caldarex.musicplayer.ui.activity.main

import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.graphics.Canvas
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import app.controller.PlaybackManager
import app.player.MediaPlayerController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import host.Device
import host.HostMediaPlayer
import host.TestMedia
import java.time.Duration
import kr.caldarex.musicplayer.R
import me.caldarex.mediaplayer_impl.service.MediaBrowserService
import me.caldarex.mediaplayer_impl.service.MyMediaButtonReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The player on the main screen, driven as a person does: a tap on a song, then the player's buttons. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Kept so a test can pause and resume the activity.
     */
    private lateinit var app: ActivityController<out Activity>
    private lateinit var main: NewMainActivity
    /**
     * A getter, not a stored value: each read asks PlaybackManager for its current instance.
     */
    private val player get() = PlaybackManager.getInstance(main)

    /** Starts the app, opens the library tab [tab] and taps the row titled [title]. */
    private fun play(tab: String = "Songs", title: String = "Alpha") {
        app = TestMedia.launch()
        main = app.get() as NewMainActivity
        // Finds the shown text that starts with the tab name, then climbs to its TabView and
        // clicks that.
        tap(row(shown(main.window.decorView, tab)!!) { it is TabLayout.TabView })
        tap(row(shown(main.window.decorView, title)!!) { it.parent is RecyclerView })
    }

    /**
     * Depth-first, in child order, and the first match wins. isShown skips text in hidden tabs or
     * panels. The match is by prefix, so "clip" finds the "clip.mp4" row.
     */
    private fun shown(v: View, text: String): View? {
        if (v is TextView && v.text.startsWith(text) && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Climbs parents until test holds. If none matches, the cast fails once it passes the root.
     */
    private fun row(v: View, test: (View) -> Boolean): View = if (test(v)) v else row(v.parent as View, test)

    /** A tap, then time for the session and the player (taps closer than 300 ms are ignored). */
    private fun tap(v: View) {
        v.performClick()
        idle()
    }

    private fun tap(id: Int) = tap(main.requireViewById<View>(id))

    private fun idle() {
        // Moves the looper's clock 400 ms and runs everything due in that time, which puts
        // consecutive taps outside the 300 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        Device.settle()
    }

    /** Drags the full player's seek bar to [to] of its length. */
    private fun seek(to: (Int) -> Int) {
        val bar = main.requireViewById<SeekBar>(R.id.player_seek_bar)
        // The progress is set in milliseconds without a touch. seek { 30000 } ignores max, and
        // 30000 fits within Alpha's 61000 ms.
        bar.progress = to(bar.max)
        // Without a real drag the stop callback is called by hand; the listener then seeks to the
        // bar's progress.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle()
    }

    private fun text(id: Int) = main.requireViewById<TextView>(id).text.toString()
    private val state get() = MediaControllerCompat.getMediaController(main).playbackState.state
    /**
     * Returns null once notification 11 is cancelled, which the close check at the end relies on.
     */
    private val notification get() = shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(11)

    @Test
    fun songTapPlaysTheQueueAndTheButtonsDriveIt() {
        play()
        // A tap on Alpha queues the whole songs list in title order, with Alpha first.
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), player.getMediaList().map { it.title })
        assertTrue(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state)
        assertEquals("Alpha", text(R.id.player_title))
        assertEquals("Ben", text(R.id.player_artist))
        // Alpha's 61000 ms shows as 1:01.
        assertEquals("1:01", text(R.id.player_duration))
        assertEquals("Alpha", text(R.id.panel_title))
        assertEquals("Alpha", notification.extras.getString(NotificationCompat.EXTRA_TITLE))

        tap(R.id.player_play_pause)
        assertFalse(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)
        // actions[1] is the play or pause slot; its title names what a press would do next.
        assertEquals(main.getString(R.string.player_action_play), notification.actions[1].title)
        tap(R.id.panel_play_pause)
        assertTrue(player.isPlaying())
        assertEquals(main.getString(R.string.player_action_pause), notification.actions[1].title)

        // The full player's and the panel's buttons act on one queue, so both views and the
        // notification change together.
        tap(R.id.player_next)
        assertEquals("Bravo", player.getCurrentMedia()!!.title)
        assertEquals("Bravo", text(R.id.player_title))
        assertEquals("Bravo", text(R.id.panel_title))
        assertEquals("Bravo", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        tap(R.id.panel_next)
        assertEquals("Charlie", text(R.id.player_title))
        // From Charlie, the two prev taps go to Bravo, then Alpha.
        tap(R.id.player_prev)
        tap(R.id.panel_prev)
        assertEquals("Alpha", text(R.id.panel_title))
        assertTrue(player.isPlaying())

        seek { 30000 }
        // The range allows up to 2 s of playback after the seek, which covers the 400 ms idle.
        assertTrue(player.getCurrentPosition() in 30000..32000)

        // Paused there, the screen comes back: both bars show the position, not the end.
        tap(R.id.player_play_pause)
        // Pausing and resuming the activity makes it redraw both bars from the player.
        app.pause().resume()
        assertTrue(main.requireViewById<SeekBar>(R.id.player_seek_bar).progress in 30000..32000)
        assertTrue(main.requireViewById<SeekBar>(R.id.panel_seek_bar).progress in 30000..32000)
    }

    /** The device's player of the current song. */
    private fun devicePlayer() = MediaPlayerController::class.java.getDeclaredField("player").apply { isAccessible = true }
        .get(PlaybackManager::class.java.getDeclaredField("audioPlayerController").apply { isAccessible = true }.get(player)) as MediaPlayer

    @Test
    fun aSongTheDeviceFailsToPlayGivesWayToTheNext() {
        play()
        val bravo = player.getMediaList()[1].convertContentToUri()
        // Bravo's uri gets a 215999 ms duration with no preparation delay, and an error 1000 ms
        // into playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, bravo),
            ShadowMediaPlayer.MediaInfo(215999, 0).apply { scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) })
        tap(R.id.player_next)
        // Together with the tap's 400 ms, this idle runs well past the 1000 ms error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        Device.settle()
        assertEquals("Charlie", player.getCurrentMedia()!!.title)
        assertTrue(player.isPlaying())
    }

    @Test
    @Config(shadows = [HostMediaPlayer::class])
    fun tempoStaysWithinItsLimitsAndRepeatCycles() {
        play()
        // The assertion shows seven taps reach the top limit of 1.5 and go no further; the seven
        // taps down likewise stop at 0.5.
        repeat(7) { tap(R.id.player_tempo_up) }
        assertEquals(1.5f, player.getSpeed())
        assertEquals("150 %", text(R.id.player_tempo_text))
        tap(R.id.player_tempo_reset)
        assertEquals(1f, player.getSpeed())
        repeat(7) { tap(R.id.player_tempo_down) }
        assertEquals(0.5f, player.getSpeed())
        assertEquals("50 %", text(R.id.player_tempo_text))

        // Off -> all -> one -> off, each shown on the session too.
        for (mode in listOf(PlaybackStateCompat.REPEAT_MODE_ALL, PlaybackStateCompat.REPEAT_MODE_ONE, PlaybackStateCompat.REPEAT_MODE_NONE)) {
            // One tap per step; the loop expects all, one, then off again.
            tap(R.id.player_repeat)
            assertEquals(mode, player.getRepeatMode())
        }
        // Another controller asking for a mode gets that mode, not the next step of the cycle.
        MediaControllerCompat.getMediaController(main).transportControls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE)
        // Gives the session's request time to reach the player.
        idle()
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, player.getRepeatMode())
    }

    @Test
    fun theEndOfATrackFollowsTheRepeatMode() {
        play()
        fun toTheEnd() {
            // Waits out the rest of the track plus 500 ms so the completion fires. From Alpha's
            // start, that is about 61000 − 400 + 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.getDuration() - player.getCurrentPosition() + 500))
            Device.settle()
        }
        toTheEnd() // off: the next track
        assertEquals("Bravo", player.getCurrentMedia()!!.title)
        // The first prev goes from Bravo to Alpha, and the second wraps from the first item to the
        // last.
        tap(R.id.player_prev)
        tap(R.id.player_prev) // the last, Delta
        toTheEnd() // off, at the last: stops
        assertEquals("Delta", player.getCurrentMedia()!!.title)
        assertFalse(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)
        // One tap from off sets all; the play then restarts Delta, and its end leads to Alpha.
        tap(R.id.player_repeat)
        tap(R.id.player_play_pause)
        toTheEnd() // all: the first again
        assertEquals("Alpha", player.getCurrentMedia()!!.title)
        // From all, one tap sets one.
        tap(R.id.player_repeat)
        toTheEnd() // one: the same track again
        assertEquals("Alpha", player.getCurrentMedia()!!.title)
        assertTrue(player.isPlaying())
        tap(R.id.player_next) // one stays on for the next track
        toTheEnd()
        assertEquals("Bravo", player.getCurrentMedia()!!.title)
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, player.getRepeatMode())
    }

    @Test
    fun anotherAppTakingAudioFocusPausesAndADuckDoesNot() {
        play()
        // The listener the player registered with its last focus request.
        val focus = shadowOf(main.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        // A duck lowers the volume but keeps playing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        idle()
        assertTrue(player.isPlaying())
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        idle()
        assertFalse(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN) // from Android 12 on, a gain does not resume
        idle()
        assertFalse(player.isPlaying())
        // A left volume of 1 means the ducked volume is restored.
        assertEquals(1f, shadowOf(devicePlayer()).leftVolume) // but ends the duck
    }

    @Test
    fun queueTapPlaysThatItemAndDragMovesTheCurrentIndex() {
        play()
        // Where a swipe up on the full player leaves the panel: over the queue.
        val motion = main.requireViewById<MotionLayout>(R.id.main_motion_layout)
        val queue = main.requireViewById<RecyclerView>(R.id.player_queue)
        // From mid to end, with progress 1, puts the panel in its end state.
        motion.setTransition(R.id.mid, R.id.end)
        motion.progress = 1f
        motion.draw(Canvas()) // the frame a device draws next, where MotionLayout applies the progress
        idle()
        // The queue shows all four songs.
        assertEquals(4, queue.adapter!!.itemCount)
        tap(row(shown(queue, "Charlie")!!) { it.parent === queue })
        assertEquals("Charlie", player.getCurrentMedia()!!.title)
        // The index is zero-based, so Charlie is 2.
        assertEquals(2, player.getCurrentIndex())

        // Drags by the handle, one row: the playing item takes the current index along.
        fun drag(title: String, rows: Int) {
            // A row found as a direct child of the queue.
            val row = row(shown(queue, title)!!) { it.parent === queue }
            val handle = row.requireViewById<View>(R.id.media_handle)
            // Centre of the handle, in the queue's coordinates.
            val x = row.left + handle.left + handle.width / 2f
            var y = row.top + row.height / 2f
            fun touch(action: Int) {
                // Each event has a down and event time of 0 and meta state 0, and goes through the
                // queue so its touch handling sees a real drag.
                queue.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
                idle()
            }
            touch(MotionEvent.ACTION_DOWN)
            // Twelve moves of a tenth of a row each, for rows = −1, total 1.2 row heights up. That
            // passes the row above's middle, so the two rows swap.
            repeat(12) { y += rows * row.height / 10f; touch(MotionEvent.ACTION_MOVE) }
            touch(MotionEvent.ACTION_UP)
        }
        drag("Charlie", -1)
        // Charlie moves above Bravo, and the current index follows it from 2 to 1.
        assertEquals(listOf("Alpha", "Charlie", "Bravo", "Delta"), player.getMediaList().map { it.title })
        assertEquals(1, player.getCurrentIndex())
        assertEquals("Charlie", player.getCurrentMedia()!!.title)
    }

    @Test
    fun videoPlaysIntoThePlayerViewAndHidesTheThumbnail() {
        // Opens the Videos tab; "clip" matches the "clip.mp4" row by prefix.
        play("Videos", "clip")
        idle() // ExoPlayer reads the clip on its own threads
        assertTrue(player.getCurrentMedia()!!.isVideoInclude)
        assertTrue(player.isPlaying())
        assertEquals("0:06", text(R.id.player_duration))
        idle()
        idle()
        // After the three idles, at least 1200 ms have passed, so the position shows time
        // advancing.
        assertTrue(player.getCurrentPosition() in 500..3000)
        assertTrue(main.requireViewById<PlayerView>(R.id.player_video).player is ExoPlayer)
        val motion = main.requireViewById<MotionLayout>(R.id.main_motion_layout)
        // Every constraint set is checked, so the thumbnail stays hidden and the video holder
        // shown in each state of the panel.
        for (set in listOf(R.id.start, R.id.mid, R.id.end).map { motion.getConstraintSet(it) }) {
            assertEquals(View.INVISIBLE, set.getVisibility(R.id.chip_thumbnail_image))
            assertEquals(View.VISIBLE, set.getVisibility(R.id.chip_video_holder))
        }
    }

    @Test
    fun unplugAndMediaKeysActOnTheSessionAndCloseStopsPlayback() {
        play()
        // The platform's "state" extra of 0 means unplugged, which pauses playback.
        main.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        idle()
        assertFalse(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state)

        fun key(code: Int) {
            // The explicit component sends the key to MyMediaButtonReceiver; only a key-down is
            // sent.
            main.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(ComponentName(main, MyMediaButtonReceiver::class.java))
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code)))
            idle()
        }
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue(player.isPlaying())
        key(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertEquals("Bravo", player.getCurrentMedia()!!.title)
        // From Bravo, previous returns to Alpha.
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        assertEquals("Alpha", player.getCurrentMedia()!!.title)
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertFalse(player.isPlaying())
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue(player.isPlaying())
        main.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1)) // plugging in plays on
        idle()
        assertTrue(player.isPlaying())
        // A Bluetooth link going down pauses playback, just as unplugging does.
        main.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED))
        idle()
        assertFalse(player.isPlaying())
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)

        // Close, the last action of the notification: the service stops itself, the app unbinds, the service goes.
        val service = Device.service(MediaBrowserService::class.java)
        // 11 is the id the service started its foreground notification with, the same one the
        // notification getter reads.
        assertEquals(11, shadowOf(service).lastForegroundNotificationId)
        // Read before the close, while the manager still holds it, so its state can be checked
        // afterwards.
        val device = devicePlayer()
        // The last action is Close; send fires its pending intent.
        notification.actions.last().actionIntent.send()
        idle()
        assertFalse(player.isPlaying())
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(device).state) // the paused player is released
        // After the close the queue is empty.
        assertTrue(player.getMediaList().isEmpty())
        assertEquals(null, notification)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
