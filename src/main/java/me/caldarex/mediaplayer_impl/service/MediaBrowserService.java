/*
 * Runs the media browser service that owns a MediaSessionCompat. onCreate creates the session,
 * publishes its token, attaches the callback held in a lazy value, and registers an
 * EarphoneIntentReceiver for headset and Bluetooth link broadcasts. buildCallback makes a callback
 * from a MediaSessionPlaybackController over the session and the PlaybackManager for the
 * application context. onStartCommand promotes the service to foreground with a notification
 * whenever it is not yet foreground. onDestroy unregisters the receiver, releases the session and
 * leaves foreground. Browsing offers one root, and its children are only ever an empty list or
 * null.
 */
package me.caldarex.mediaplayer_impl.service;

import kotlin.Lazy;
import kotlin.LazyKt;

import playback.CallbackInitializer;
import playback.EarphoneIntentReceiver;
import notification.NotificationBuilder;
import playback.StartForegroundCompat;
import playback.StopForegroundCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.config.FeatureFlags;

import app.controller.PlaybackManager;

import app.locator.ContextComponentsKt;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserService extends MediaBrowserServiceCompat {
    public static final Companion Companion = new Companion(null);
    /**
     * Used both as the log tag and as the tag of the MediaSessionCompat built in onCreate.
     */
    private static final String TAG = MediaBrowserService.class.getSimpleName();
    /**
     * Lazy value holding the session callback; it is first forced in onCreate, after mediaSession
     * has been assigned.
     */
    private final Lazy callback;
    /**
     * Set in onCreate and unregistered in onDestroy; onDestroy throws if onCreate never set it.
     */
    private EarphoneIntentReceiver earphoneIntentReceiver;
    /**
     * True after a start call in onStartCommand succeeds; onDestroy sets it back to false.
     */
    private boolean foreground;
    /**
     * Null until onCreate; buildCallback and onStartCommand throw
     * UninitializedPropertyAccessException while it is null, and onDestroy skips the release.
     */
    private MediaSessionCompat mediaSession;

    /**
     * Static entry point so code outside the service, given the instance, can build the same
     * callback that buildCallback makes.
     */
    public static MediaSessionCompat.Callback createCallback(MediaBrowserService service) {
        return buildCallback(service);
    }

    public MediaBrowserService() {
        this.callback = LazyKt.lazy(new CallbackInitializer(this));
    }

    private final MediaSessionCompat.Callback getCallback() {
        return (MediaSessionCompat.Callback) callback.getValue();
    }

    /**
     * Requires service.mediaSession to be set, else it throws
     * UninitializedPropertyAccessException. It builds a MediaSessionPlaybackController for this
     * service, its session and the PlaybackManager for the application context, and returns only
     * that controller's callback.
     */
    private static final MediaSessionCompat.Callback buildCallback(MediaBrowserService service) {
        MediaSessionCompat mediaSession = service.mediaSession;
        if (mediaSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
            mediaSession = null;
        }
        Context applicationContext = service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        PlaybackManager playbackManager = PlaybackManager.Companion.getInstance(applicationContext);
        return new MediaSessionPlaybackController(service, mediaSession, playbackManager, null, 8, null).getCallback();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        Intrinsics.checkNotNullParameter(clientPackageName, "clientPackageName");
        Log.d(TAG, "onGetRoot");
        // Every client gets the same root id and no extras, whatever its package, uid or hints.
        return new MediaBrowserServiceCompat.BrowserRoot("media_root_id", null);
    }

    @Override
    public void onLoadChildren(String parentMediaId, MediaBrowserServiceCompat.Result result) {
        Intrinsics.checkNotNullParameter(parentMediaId, "parentMediaId");
        Intrinsics.checkNotNullParameter(result, "result");
        Log.d(TAG, "onLoadChildren");
        // Only empty_root_id gets a null result; any other id, including the media_root_id from
        // onGetRoot, gets an empty list, so no parent ever yields items.
        if (Intrinsics.areEqual("empty_root_id", parentMediaId)) {
            result.sendResult(null);
        } else {
            result.sendResult(CollectionsKt.emptyList());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        Context baseContext = getBaseContext();
        // The session is built on the base context and its token is published right away, before
        // the activity, callback and receiver are attached.
        MediaSessionCompat mediaSession = new MediaSessionCompat(baseContext, TAG);
        setSessionToken(mediaSession.getSessionToken());
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The session activity comes from the FeatureFlags component created for the application
        // context.
        mediaSession.setSessionActivity(ContextComponentsKt.createComponent(applicationContext, FeatureFlags.Companion).getSessionActivity());
        // Stored before getCallback() forces the lazy value, because buildCallback reads this
        // field and throws while it is null.
        this.mediaSession = mediaSession;
        mediaSession.setCallback(getCallback());
        // The receiver gets the session. The filter covers wired headset plug changes and
        // Bluetooth ACL connect, disconnect and disconnect-request broadcasts.
        EarphoneIntentReceiver receiver = this.earphoneIntentReceiver = new EarphoneIntentReceiver(applicationContext, mediaSession);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EarphoneIntentReceiver receiver = this.earphoneIntentReceiver;
        if (receiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("earphoneIntentReceiver");
            receiver = null;
        }
        // Unregisters the same receiver registered in onCreate; a second unregister of it is not
        // guarded here.
        unregisterReceiver(receiver);
        // The session created in onCreate ends with the service.
        if (this.mediaSession != null) {
            this.mediaSession.release();
        }
        // Leaves foreground with the call for the API level: from 34 with both REMOVE and DETACH
        // flags, from 24 with REMOVE alone, and before that stopForeground(true), which also
        // removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            StopForegroundCompat.stop(this, Service.STOP_FOREGROUND_REMOVE | Service.STOP_FOREGROUND_DETACH);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StopForegroundCompat.stop(this, Service.STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        // Reset so isForeground() no longer reports foreground after destruction.
        this.foreground = false;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // Only a service that is not yet foreground builds a notification; once the flag is true,
        // later start commands just log and return.
        if (!isForeground()) {
            NotificationBuilder.Companion companion = NotificationBuilder.Companion;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            MediaSessionCompat mediaSession = this.mediaSession;
            // Throws if a start command arrives before onCreate has stored the session.
            if (mediaSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                mediaSession = null;
            }
            Notification notification = new NotificationBuilder(applicationContext, mediaSession).build();
            try {
                // From 29 the call also passes a foreground service type. Both branches use
                // the one notification id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StartForegroundCompat.start(this, NotificationBuilder.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(NotificationBuilder.NOTIFICATION_ID, notification);
                }
                // Reached only when the start call did not throw; the catch leaves the flag false,
                // so the next onStartCommand tries the promotion again.
                setInForeground(true);
                Log.d(TAG, "임시 알림으로 포그라운드 서비스 즉시 시작");
            } catch (Exception e) {
                Log.e(TAG, "포그라운드 서비스 시작 실패: " + e.getMessage());
            }
        }
        // The system may restart the service after killing it and deliver a null intent. Here the
        // intent is not read.
        return START_STICKY;
    }

    public final boolean isForeground() {
        return this.foreground;
    }

    public final void setInForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
