/*
 * Bridges a media session to a player manager and the service's foreground notification. Session
 * callbacks, media button intents, custom actions and audio focus changes all drive the player
 * first. Each path then publishes a new playback state through buildPlaybackState and refreshes
 * the notification. When the service is not yet in the foreground, startForegroundService starts
 * it and attaches the notification. The constructor registers every listener, so it must run
 * before any event can arrive; a receiver-triggered close releases the session, the player and the
 * notification builder.
 */
package me.caldarex.mediaplayer_impl.service;

import app.config.FeatureFlags;

import player.PlayerManager;

import app.observer.PlayingListener;

import notification.NotificationBuilder;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import app.locator.ContextComponentsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import me.caldarex.medialoader_api.model.Media;

public final class MediaSessionPlaybackController {

    public static final Companion companion = new Companion();

    /**
     * Receives transport controls from the media session; getCallback exposes it so the session
     * can be given this instance.
     */
    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            Log.d(TAG, "onPlay");
            playerManager.play();
            mediaSession.setMetadata(playerManager.getCurrentMetadata());
            startForegroundService(true);

            long playbackMask = ACTION_PLAY;
            int playbackState = PlaybackStateCompat.STATE_PLAYING;
            mediaSession.setPlaybackState(buildPlaybackState(playbackMask, playbackState, playerManager.getRepeatMode()));
        }

        @Override
        public void onPause() {
            Log.d(TAG, "onPause");
            playerManager.pause();
            // With false, a foreground service only gets its notification rebuilt in the paused
            // look; otherwise the service is started with a paused notification.
            startForegroundService(false);

            long playbackMask = ACTION_PAUSE;
            int playbackState = PlaybackStateCompat.STATE_PAUSED;
            mediaSession.setPlaybackState(buildPlaybackState(playbackMask, playbackState, playerManager.getRepeatMode()));
        }

        @Override
        public void onSkipToNext() {
            playerManager.next();
        }

        @Override
        public void onSkipToPrevious() {
            // A position under 4000 moves to the previous item, so 2500 plays the previous media,
            // while 4000 or more restarts the current one through onSeekTo(0), which also
            // publishes the new state.
            long currentPosition = playerManager.getCurrentPosition();

            if (currentPosition < 4000) {
                playerManager.playPrevious();
                return;
            }

            onSeekTo(0L);
        }

        @Override
        public void onStop() {
            Log.d(TAG, "onStop");
            playerManager.pause();
            // The service is told to stop before it is marked as no longer foreground, and the
            // session is deactivated before the stopped state with the STOP action is published.
            service.stopSelf();
            service.setInForeground(false);
            mediaSession.setActive(false);

            long playbackMask = ACTION_STOP;
            int playbackState = PlaybackStateCompat.STATE_STOPPED;
            mediaSession.setPlaybackState(
                    buildPlaybackState(playbackMask, playbackState, playerManager.getRepeatMode())
            );
        }

        @Override
        public void onSeekTo(long pos) {
            playerManager.seekTo(pos);

            // buildPlaybackState reads the position and speed from the player when it runs, so
            // calling it after seekTo publishes the state after the seek.
            long playbackAction = ACTION_SEEK_TO;
            boolean isPlaying = playerManager.isPlaying();
            int playbackState = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            mediaSession.setPlaybackState(buildPlaybackState(playbackAction, playbackState, playerManager.getRepeatMode()));
        }

        @Override
        public void onSetPlaybackSpeed(float speed) {
            playerManager.setSpeed(speed);

            // Zero adds no extra action, so only the fixed base actions are advertised; the new
            // speed is read back from the player via getSpeed.
            long playbackAction = 0;
            boolean isPlaying = playerManager.isPlaying();
            int playbackState = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            mediaSession.setPlaybackState(buildPlaybackState(playbackAction, playbackState, playerManager.getRepeatMode()));
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            Log.d(TAG, "onMediaButtonEvent " + mediaButtonEvent);

            // Android 13 and later take the typed getParcelable overload; older releases cast the
            // untyped result and drop anything that is not a KeyEvent.
            KeyEvent keyEvent = null;
            Bundle extras = mediaButtonEvent != null ? mediaButtonEvent.getExtras() : null;
            if (extras != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Parcelable parcelable = extras.getParcelable(Intent.EXTRA_KEY_EVENT);
                    keyEvent = parcelable instanceof KeyEvent ? (KeyEvent) parcelable : null;
                } else {
                    keyEvent = extras.getParcelable(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
                }
            }

            // Key-up events are not handled
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                if (keyEvent != null) {
                    int keyCode = keyEvent.getKeyCode();
                    Log.d(TAG, "keyCode " + keyCode);
                    switch (keyCode) {
                        // All three keys toggle on the player's current state rather than on the
                        // key sent, so KEYCODE_MEDIA_PAUSE on a paused player calls onPlay.
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            if (playerManager.isPlaying()) {
                                onPause();
                            } else {
                                onPlay();
                            }
                            return true;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            onSkipToNext();
                            return true;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            onSkipToPrevious();
                            return true;
                        default:
                            // Any other key code, such as stop or fast forward, falls through to
                            // the library's default handling.
                            return super.onMediaButtonEvent(mediaButtonEvent);
                    }
                }
                // A missing key event or a null intent reports the button as not handled.
                return false;
            }

            return false;
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            // The URI is only logged; the choice of media comes solely from the extras.
            Log.d(TAG, "onPlayFromUri uri: " + uri + " extras: " + extras);

            if (extras == null) {
                return;
            }

            // Bundle.getInt yields 0 when the key is absent, so extras without "index_of_media"
            // select the first media.
            int index = extras.getInt("index_of_media");
            playerManager.setMedia(index);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            String modeDescription;
            // NONE, ONE and ALL are set as asked and published, as onRepeat does with its step,
            // while GROUP, INVALID and unknown values change nothing.
            switch (repeatMode) {
                case PlaybackStateCompat.REPEAT_MODE_NONE:
                    applyRepeatMode(repeatMode);
                    modeDescription = "REPEAT_MODE_NONE";
                    break;

                case PlaybackStateCompat.REPEAT_MODE_ONE:
                    applyRepeatMode(repeatMode);
                    modeDescription = "REPEAT_MODE_ONE";
                    break;

                case PlaybackStateCompat.REPEAT_MODE_ALL:
                    applyRepeatMode(repeatMode);
                    modeDescription = "REPEAT_MODE_ALL";
                    break;

                case PlaybackStateCompat.REPEAT_MODE_GROUP:
                    modeDescription = "REPEAT_MODE_GROUP";
                    break;

                case PlaybackStateCompat.REPEAT_MODE_INVALID:
                    modeDescription = "REPEAT_MODE_INVALID";
                    break;

                default:
                    modeDescription = "Invalid Value";
                    break;
            }

            Log.d(TAG, "onSetRepeatMode " + modeDescription);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            // Action names match the custom actions added in buildPlaybackState, so notification
            // buttons on Android 13+ arrive here; unknown names are ignored.
            Log.d(TAG, "MediaSessionCompat#Callback#customAction: " + action);

            switch (action) {
                case CUSTOM_ACTION_REPEAT_MODE_ON_NOTIFICATION:
                    onRepeat();
                    break;

                case CUSTOM_ACTION_CLOSE_ON_NOTIFICATION:
                    // Close goes through the receiver rather than calling onClose directly here.
                    MyMediaButtonReceiver.Companion.invokeListeners();
                    break;

                case SET_MEDIA_LIST:
                    // Missing extras or a missing list under "key_media_list" leave the current
                    // media list as it is.
                    if (extras == null) {
                        return;
                    }

                    ArrayList<Media> mediaList;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        mediaList = extras.getParcelableArrayList("key_media_list");
                    } else {
                        mediaList = extras.getParcelableArrayList("key_media_list", Media.class);
                    }

                    if (mediaList != null) {
                        playerManager.setMediaList(mediaList);
                    }
                    break;
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }

    /**
     * Log tag used by every message in this class.
     */
    private static final String TAG = MediaSessionPlaybackController.class.getSimpleName();
    /**
     * Custom action names compared by onCustomAction; the two notification ones are also
     * registered by buildPlaybackState, so the strings must stay identical.
     */
    private static final String SET_MEDIA_LIST = "set_media_list";
    private static final String CUSTOM_ACTION_REPEAT_MODE_ON_NOTIFICATION = "customActionRepeatModeOnNotification";
    private static final String CUSTOM_ACTION_CLOSE_ON_NOTIFICATION = "customActionCloseOnNotification";
    /**
     * Local aliases of the session action flags, passed to buildPlaybackState as the one action
     * added to the fixed set.
     */
    private static final long ACTION_PLAY = PlaybackStateCompat.ACTION_PLAY;
    private static final long ACTION_PAUSE = PlaybackStateCompat.ACTION_PAUSE;
    private static final long ACTION_STOP = PlaybackStateCompat.ACTION_STOP;
    private static final long ACTION_SEEK_TO = PlaybackStateCompat.ACTION_SEEK_TO;

    private final MediaBrowserService service;
    private final MediaSessionCompat mediaSession;
    private final PlayerManager playerManager;
    /**
     * Created once in the constructor; audio focus handling also calls it directly below Android
     * 12.
     */
    private final MediaSessionPlaybackController.SessionCallback callback;
    private final NotificationBuilder notificationBuilder;

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Set on every focus loss from isPlaying and read on the next gain to decide whether to resume
     * below Android 12 or refresh the notification on 12+.
     */
    private boolean wasPlayingBeforeFocusLoss = false;

    /**
     * Stamped just before the service is started so the elapsed time to startForeground can be
     * logged.
     */
    private long serviceStartTime = 0L;

    public MediaSessionPlaybackController(
        MediaBrowserService service,
        MediaSessionCompat mediaSession,
        PlayerManager playerManager,
        NotificationBuilder notificationBuilder) {

        this.service = service;
        this.mediaSession = mediaSession;
        this.playerManager = playerManager;
        this.notificationBuilder = notificationBuilder;
        this.callback = new SessionCallback();
        // The focus listener and the media start listener route to static helpers that take this
        // controller, reaching its fields through the passed instance.
        this.audioFocusListener = focusChange -> handleAudioFocusChange(this, focusChange);

        playerManager.setMediaStartedListener(() -> startPlayback(this));
        playerManager.setFocusChangeListener(audioFocusListener);

        // Below Android 12 this listener does nothing. Newer releases refresh the notification and
        // state on every playing change, with the "AudioFocus" caller tag.
        playerManager.addListener(new PlayingListener() {
            @Override
            public void onPlayingChanged(boolean isPlaying) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;

                updateNotificationWithState(isPlaying, "AudioFocus");

                int playbackStateType = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                long playbackAction = isPlaying ? ACTION_PLAY : ACTION_PAUSE;
                mediaSession.setPlaybackState(
                    buildPlaybackState(playbackAction, playbackStateType, playerManager.getRepeatMode()));
            }
        });

        // Registers the repeat and close handlers with the button receiver; each lambda returns
        // Unit so it fits the receiver's function type.
        MyMediaButtonReceiver.Companion.setListeners(
                () -> {
                    onRepeat();
                    return Unit.INSTANCE;
                },
                () -> {
                    onClose();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Bit 8 of defaultsMask picks the default notification builder; every other bit is ignored and
     * the remaining arguments pass through unchanged.
     */
    public MediaSessionPlaybackController(MediaBrowserService mediaBrowserService, MediaSessionCompat mediaSessionCompat, PlayerManager playerManager, NotificationBuilder notificationBuilder, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // When the 8 bit of defaultsMask is set, the passed notificationBuilder is ignored and a
        // builder is created from the service's application context and the session.
        this(mediaBrowserService, mediaSessionCompat, playerManager, (defaultsMask & 8) != 0 ? createDefaultNotificationBuilder(mediaBrowserService, mediaSessionCompat) : notificationBuilder);
    }

    /**
     * Builds a notification builder bound to the application context and the given session.
     */
    private static final NotificationBuilder createDefaultNotificationBuilder(MediaBrowserService service, MediaSessionCompat mediaSession) {
        return new NotificationBuilder(service.getApplicationContext(), mediaSession);
    }

    public final MediaSessionCompat.Callback getCallback() {
        return callback;
    }

    /**
     * Runs when the player reports media started. It publishes metadata, starts or refreshes the
     * foreground notification, and then reports PLAYING, like onPlay but without calling play.
     */
    private static final Unit startPlayback(MediaSessionPlaybackController controller) {
        controller.mediaSession.setMetadata(controller.playerManager.getCurrentMetadata());
        controller.startForegroundService(true);

        long playbackAction = ACTION_PLAY;
        int playbackStateType = PlaybackStateCompat.STATE_PLAYING;
        controller.mediaSession.setPlaybackState(
                controller.buildPlaybackState(playbackAction, playbackStateType, controller.playerManager.getRepeatMode())
        );
        return Unit.INSTANCE;
    }

    /**
     * Below Android 12 every handled change goes through the session callback, so the foreground
     * and notification logic in onPlay and onPause applies. On 12+ the player is driven directly
     * and only the notification and state are refreshed.
     */
    private static void handleAudioFocusChange(MediaSessionPlaybackController controller, int focusChange) {
        Log.d(TAG, "focusChange: " + focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d(TAG, "AUDIO_FOCUS_LOSS");
                // Captured before pausing, since pausing would make isPlaying false on the next
                // gain.
                controller.wasPlayingBeforeFocusLoss = controller.playerManager.isPlaying();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    controller.callback.onPause();
                    return;
                }

                controller.playerManager.pause();

                controller.updateNotificationWithState(false, "AudioFocus");
                controller.mediaSession.setPlaybackState(controller.buildPlaybackState(ACTION_PAUSE, PlaybackStateCompat.STATE_PAUSED, controller.playerManager.getRepeatMode()));
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.d(TAG, "AUDIO_FOCUS_LOSS_TRANSIENT");
                controller.wasPlayingBeforeFocusLoss = controller.playerManager.isPlaying();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    controller.callback.onPause();
                    return;
                }

                controller.playerManager.pause();
                controller.updateNotificationWithState(false, "AudioFocus");
                controller.mediaSession.setPlaybackState(controller.buildPlaybackState(ACTION_PAUSE, PlaybackStateCompat.STATE_PAUSED, controller.playerManager.getRepeatMode()));
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.d(TAG, "AUDIO_FOCUS_LOSS_TRANSIENT_CAN_DUCK");
                controller.wasPlayingBeforeFocusLoss = controller.playerManager.isPlaying();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    controller.callback.onPause();
                    return;
                }

                // Ducking lowers the volume to 0.2 and keeps playing; the loss is still recorded
                // so a later gain can act on it.
                controller.playerManager.setVolume(0.2F);
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                Log.d(TAG, "AUDIO_FOCUS_GAIN isPlayingBeforeFocusLoss: " + controller.wasPlayingBeforeFocusLoss);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Below Android 12 a gain resumes only if playback was running at the last
                    // loss; otherwise onPause republishes the paused state.
                    if (controller.wasPlayingBeforeFocusLoss) {
                        controller.callback.onPlay();
                        return;
                    }

                    controller.callback.onPause();
                    return;
                }

                // On Android 12+ a gain never resumes playback paused by a loss. It restores full
                // volume after any duck, and refreshes the notification when ducked playback is
                // still running.
                controller.playerManager.setVolume(1F);
                if (controller.wasPlayingBeforeFocusLoss && controller.playerManager.isPlaying()) {
                    controller.updateNotificationWithState(true, "AudioFocus");
                }
                break;
        }
    }

    /**
     * REPEAT_MODE_ONE keeps the NONE default, and so do GROUP or any unknown mode, so those also
     * go to NONE; for example ALL becomes ONE.
     */
    private final void onRepeat() {
        // Cycles NONE -> ALL -> ONE -> NONE
        int nextMode = PlaybackStateCompat.REPEAT_MODE_NONE;
        int currentMode = playerManager.getRepeatMode();

        switch (currentMode) {
            case PlaybackStateCompat.REPEAT_MODE_NONE:
                nextMode = PlaybackStateCompat.REPEAT_MODE_ALL;
                break;
            case PlaybackStateCompat.REPEAT_MODE_ONE:
                break;
            case PlaybackStateCompat.REPEAT_MODE_ALL:
                nextMode = PlaybackStateCompat.REPEAT_MODE_ONE;
                break;
        }

        applyRepeatMode(nextMode);
    }

    /** Sets the mode and publishes it to the notification and the session. */
    private final void applyRepeatMode(int mode) {
        // The published state reads the mode back from the player, so the notification and session
        // show what the player stored rather than the argument.
        playerManager.setRepeatMode(mode);

        boolean isPlaying = playerManager.isPlaying();
        updateNotificationWithState(isPlaying, "onRepeat");

        int playbackStateType = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        long playbackAction = PlaybackStateCompat.ACTION_SET_REPEAT_MODE;

        mediaSession.setPlaybackState(
                buildPlaybackState(playbackAction, playbackStateType, playerManager.getRepeatMode())
        );
    }

    private final void onClose() {
        // Pausing first publishes a paused state while the session and player are still live; the
        // releases follow in that order.
        callback.onPause();

        service.stopSelf();
        service.setInForeground(false);

        mediaSession.release();

        playerManager.release();

        notificationBuilder.release();
    }

    private final void startForegroundService(boolean isPlaying) {
        // The calling method's name decides the path: only audio focus callers are kept from
        // starting the service on Android 12+.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Name of the method that led to this call
        StackTraceElement callerInfo = ArraysKt.getOrNull(stackTrace, 3);
        // A stack shorter than four frames gives an empty name, which matches neither audio focus
        // test.
        String caller = callerInfo != null ? callerInfo.getMethodName() : null;
        if (caller == null) {
            caller = "";
        }

        // On Android 12+ audio focus callbacks only refresh the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ("onAudioFocusChange".equals(caller) || caller.contains("AudioFocus"))) {
            Log.d(TAG, "Skip starting foreground service from " + caller + " on Android 12+");

            // When not in the foreground this path does nothing beyond logging, so audio focus on
            // 12+ never starts the service.
            if (service.isForeground()) {
                try {
                    MediaDescriptionCompat description = playerManager.getCurrentMetadata().getDescription();

                    notificationBuilder.show(
                        notificationBuilder.buildNotification(
                                description,
                                isPlaying,
                                playerManager.getRepeatMode()
                        )
                    );
                } catch (Exception e) {
                    // Notification failures are logged and swallowed so the caller still goes on
                    // to publish its playback state.
                    Log.e(TAG, "Error updating notification from AudioFocus: " + e.getMessage());
                }
            }
            return;
        }

        // An already-foreground service only gets its notification replaced, and the start time is
        // not stamped again.
        if (service.isForeground()) {
            try {
                MediaDescriptionCompat description = playerManager.getCurrentMetadata().getDescription();

                notificationBuilder.show(
                    notificationBuilder.buildNotification(
                            description,
                            isPlaying,
                            playerManager.getRepeatMode()
                    )
                );
                Log.d(TAG, "Notification updated for foreground service");
            } catch (Exception e) {
                Log.e(TAG, "Error updating notification: " + e.getMessage());
            }
            return;
        }

        serviceStartTime = System.currentTimeMillis();

        Intent serviceIntent = new Intent(getAppContext(), MediaBrowserService.class);

        try {
            // Android 8+ requires startForegroundService, which in turn needs startForeground to
            // be called soon after; the log records the elapsed time against 10000 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getAppContext().startForegroundService(serviceIntent);
            } else {
                getAppContext().startService(serviceIntent);
            }
            Log.d(TAG, "Service started successfully");

            Notification notification = notificationBuilder.buildNotification(
                    playerManager.getCurrentMetadata().getDescription(),
                    isPlaying,
                    playerManager.getRepeatMode()
            );

            // Android 10+ passes the media playback foreground type; older releases use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(
                        NotificationBuilder.NOTIFICATION_ID,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                );
            } else {
                service.startForeground(NotificationBuilder.NOTIFICATION_ID, notification);
            }

            // The flag is set only after startForeground succeeds, so a failure leaves later calls
            // retrying the start path.
            service.setInForeground(true);
            mediaSession.setActive(true);

            long serviceTime = System.currentTimeMillis() - serviceStartTime;
            Log.d(TAG, "Foreground service started in " + serviceTime + " ms (limit: 10000ms)");

        } catch (Exception e) {
            // Any failure in starting, building or attaching is logged and not rethrown, leaving
            // the session inactive and the flag unset.
            Log.e(TAG, "Error starting foreground service: " + e.getMessage());
        }
    }

    /**
     * The caller string only labels the log lines; an empty one suppresses the success message.
     */
    private final void updateNotificationWithState(boolean isPlaying, String caller) {
        try {
            // Always try to build the notification
            Notification notification = notificationBuilder.buildNotification(
                playerManager.getCurrentMetadata().getDescription(),
                isPlaying,
                playerManager.getRepeatMode()
            );

            if (service.isForeground()) {
                // If the service is in the foreground, update the notification
                notificationBuilder.show(notification);
                if (caller.length() > 0) {
                    Log.d(TAG, "Notification updated from " + caller);
                }
            } else {
                // If not in the foreground, start the foreground service
                startForegroundService(isPlaying);
            }
        } catch (Exception e) {
            // Log the error
            Log.e(TAG, "Error in updateNotificationWithState from " + caller + ": " + e.getMessage());
        }
    }

    /**
     * Every state advertises play/pause, seek, next and previous plus the given action, with
     * position and speed read from the player at build time.
     */
    private final PlaybackStateCompat buildPlaybackState(long playbackAction, int playbackState, int repeatMode) {

        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(
                        playbackAction
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
                .setState(playbackState, playerManager.getCurrentPosition(), playerManager.getSpeed());

        // On Android 13+ the repeat and close buttons are sent as custom actions; the repeat icon
        // follows the mode, so each mode change needs a rebuilt state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FeatureFlags featureFlags = ContextComponentsKt.createComponent(getAppContext(), FeatureFlags.Companion);
            playbackStateBuilder
                .addCustomAction(
                    CUSTOM_ACTION_REPEAT_MODE_ON_NOTIFICATION,
                    CUSTOM_ACTION_REPEAT_MODE_ON_NOTIFICATION,
                    featureFlags.getRepeatModeIcon(repeatMode)
                );
            featureFlags = ContextComponentsKt.createComponent(getAppContext(), FeatureFlags.Companion);
            playbackStateBuilder
                .addCustomAction(
                    CUSTOM_ACTION_CLOSE_ON_NOTIFICATION,
                    CUSTOM_ACTION_CLOSE_ON_NOTIFICATION,
                    featureFlags.getCloseIcon()
                );
        }

        return playbackStateBuilder.build();
    }

    /**
     * Every context use goes through the service's application context.
     */
    private final Context getAppContext() {
        return service.getApplicationContext();
    }
}
