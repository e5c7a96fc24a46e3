/*
 * Builds and posts the playback service's media notifications from a session and a media
 * description. build gives a bare one for starting in the foreground. buildNotification lays out
 * five actions: the first three are standard media-button intents from MediaButtonReceiver, the
 * last two are custom key codes sent through keyCodeIntent. Both create the channel first, since
 * from Android O a notification posted to a missing channel is not shown. show and release post
 * and cancel under the one NOTIFICATION_ID, so each new notification replaces the previous one.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.session.MediaButtonReceiver
import app.config.FeatureFlags
import app.locator.createComponent
import kr.caldarex.musicplayer.R
import me.caldarex.mediaplayer_impl.service.MyMediaButtonReceiver
import androidx.media.app.NotificationCompat as MediaNotificationCompat

/**
 * The media notification of the playback service (id 11): previous, play/pause, next, repeat and
 * close. Repeat and close reach MyMediaButtonReceiver as the custom key codes
 * Integer.MAX_VALUE - 1 and Integer.MAX_VALUE.
 */
class NotificationBuilder(
    private val context: Context,
    private val mediaSession: MediaSessionCompat,
) {
    companion object {
        const val NOTIFICATION_ID = 11
        const val CHANNEL_ID = "media_playback"
        const val KEYCODE_CLOSE = Int.MAX_VALUE
        const val KEYCODE_REPEAT = Int.MAX_VALUE - 1
    }

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Resolved through createComponent on first use, so constructing the builder does not create
     * FeatureFlags.
     */
    private val featureFlags: FeatureFlags by lazy { createComponent(context, FeatureFlags) }

    /** A first notification to go foreground with before anything is playing. */
    fun build(): Notification {
        createChannel()
        return baseBuilder()
            .setContentTitle(featureFlags.getDefaultTitle())
            .setStyle(MediaNotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken))
            .build()
    }

    fun buildNotification(
        description: MediaDescriptionCompat,
        isPlaying: Boolean,
        repeatMode: Int,
    ): Notification {
        createChannel()
        // The second action depends on the state: pause while playing, play otherwise. Both reach
        // the session as a media-button broadcast.
        val playPause = if (isPlaying) {
            NotificationCompat.Action(
                R.drawable.icon_pause_normal,
                context.getString(R.string.player_action_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE),
            )
        } else {
            NotificationCompat.Action(
                R.drawable.icon_play_normal,
                context.getString(R.string.player_action_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY),
            )
        }
        // One PendingIntent serves as the delete intent, the close action and the cancel button.
        // So swiping the notification away, tapping close and the compact cancel all send
        // KEYCODE_CLOSE.
        val closeIntent = keyCodeIntent(KEYCODE_CLOSE)
        // The title falls back to the default title when the description has none.
        // setOngoing(isPlaying) lets the notification be swiped away only while paused, which
        // fires closeIntent. The compact view indices 0, 1 and 2 are previous, play/pause and next
        // in addAction order, so reordering the actions changes the compact view.
        return baseBuilder()
            .setContentTitle(description.title ?: featureFlags.getDefaultTitle())
            .setContentText(description.subtitle)
            .setSubText(description.description)
            .setLargeIcon(description.iconBitmap)
            .setOngoing(isPlaying)
            .setDeleteIntent(closeIntent)
            .addAction(
                R.drawable.icon_skip_previous,
                context.getString(R.string.player_action_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS),
            )
            .addAction(playPause)
            .addAction(
                R.drawable.icon_skip_next,
                context.getString(R.string.player_action_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT),
            )
            .addAction(
                featureFlags.getRepeatModeIcon(repeatMode),
                context.getString(R.string.player_action_repeat),
                keyCodeIntent(KEYCODE_REPEAT),
            )
            .addAction(
                featureFlags.getCloseIcon(),
                context.getString(R.string.player_action_close),
                closeIntent,
            )
            .setStyle(
                MediaNotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(closeIntent),
            )
            .build()
    }

    /**
     * Reposting under the same id updates the notification in place; baseBuilder's
     * setOnlyAlertOnce and setSilent keep each update from sounding.
     */
    fun show(notification: Notification) = notificationManager.notify(NOTIFICATION_ID, notification)

    fun release() {
        // Cancels whatever show last posted under NOTIFICATION_ID.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Shared by both builds. A tap opens the session's activity, the full content is visible on
     * the lock screen, and updates neither sound nor alert again.
     */
    private fun baseBuilder(): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_notification_small)
            .setContentIntent(mediaSession.controller.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setSilent(true)

    /** A broadcast to MyMediaButtonReceiver carrying a key event with [keyCode]. */
    private fun keyCodeIntent(keyCode: Int): PendingIntent {
        // The key code doubles as the request code. The close and repeat intents differ only in
        // their extras, so with one request code they would resolve to the same PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extra of an existing one, and FLAG_IMMUTABLE supplies
        // the mutability flag Android 12 requires.
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            .setComponent(ComponentName(context, MyMediaButtonReceiver::class.java))
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        return PendingIntent.getBroadcast(
            context,
            keyCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Channels exist only from Android O. The existing-channel check returns early on repeat
     * calls. An app cannot change a channel's importance after creating it, so IMPORTANCE_LOW
     * applies only at first creation.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(CHANNEL_ID) != null) return
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.player_notification_channel),
                NotificationManager.IMPORTANCE_LOW,
            ),
        )
    }
}
