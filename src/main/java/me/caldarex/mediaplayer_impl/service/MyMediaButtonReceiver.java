/*
 * Handles media-button broadcasts and intercepts two notification key codes before the default
 * MediaButtonReceiver handling. onReceive pulls the KeyEvent out of the intent extras. The close
 * code runs the close listener and then the disconnect listener, the repeat code runs the repeat
 * listener, and any other or missing key goes to super.onReceive. The listeners live in static
 * fields set through Companion, so they must be registered before a matching broadcast arrives, or
 * that press does nothing.
 */
package me.caldarex.mediaplayer_impl.service;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import library.BundleCompat;
import notification.NotificationBuilder;

import androidx.media.session.MediaButtonReceiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

public final class MyMediaButtonReceiver extends MediaButtonReceiver {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = MyMediaButtonReceiver.class.getSimpleName();
    /**
     * Static so every receiver instance reads the same callbacks; each stays null until set, and a
     * null one is skipped when its key arrives.
     */
    private static Function0 closeListener;
    private static Function0 disconnectListener;
    private static Function0 repeatListener;

    public static final Function0 getCloseListener() {
        return closeListener;
    }

    public static final Function0 getDisconnectListener() {
        return disconnectListener;
    }

    public static final void setCloseListener(Function0 listener) {
        closeListener = listener;
    }

    public static final void setRepeatListener(Function0 listener) {
        repeatListener = listener;
    }

    public static final void setDisconnectListener(Function0 listener) {
        disconnectListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent;
        Bundle extras;
        // A null intent or an intent without extras leaves keyEvent null, which later sends the
        // broadcast to the default handling.
        if (intent != null && (extras = intent.getExtras()) != null) {
            // Below API 33 the untyped getParcelable is used, and a value of any other type counts
            // as absent; from 33 BundleCompat does a typed lookup for KeyEvent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Parcelable parcelable = extras.getParcelable(Intent.EXTRA_KEY_EVENT);
                if (!(parcelable instanceof KeyEvent)) {
                    parcelable = null;
                }
                keyEvent = (KeyEvent) parcelable;
            } else {
                keyEvent = (KeyEvent) BundleCompat.getParcelableCompat(extras, Intent.EXTRA_KEY_EVENT, KeyEvent.class);
            }
        } else {
            keyEvent = null;
        }
        // Boxed so that a missing event gives null instead of a key code.
        Integer keyCode = keyEvent != null ? Integer.valueOf(keyEvent.getKeyCode()) : null;
        Log.d(TAG, "keyCode: " + keyCode);
        // Integer.MAX_VALUE closes, Integer.MAX_VALUE - 1 triggers repeat; other keys go to the default handling
        if (keyCode != null && keyCode.intValue() == NotificationBuilder.KEYCODE_CLOSE) {
            Function0 close = closeListener;
            if (close != null) {
                close.invoke();
            }
            Function0 disconnect = disconnectListener;
            if (disconnect != null) {
                disconnect.invoke();
            }
        } else if (keyCode == null || keyCode.intValue() != NotificationBuilder.KEYCODE_REPEAT) {
            super.onReceive(context, intent);
        } else {
            // The repeat key is consumed here; super.onReceive never sees it.
            Function0 repeat = repeatListener;
            if (repeat != null) {
                repeat.invoke();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Sets the repeat and close listeners together and rejects null for either. The disconnect
         * listener is set separately, and each call replaces the earlier listeners.
         */
        public final void setListeners(Function0 onClickedRepeatListener, Function0 onClickedCloseListener) {
            Intrinsics.checkNotNullParameter(onClickedRepeatListener, "onClickedRepeatListener");
            Intrinsics.checkNotNullParameter(onClickedCloseListener, "onClickedCloseListener");
            MyMediaButtonReceiver.setRepeatListener(onClickedRepeatListener);
            MyMediaButtonReceiver.setCloseListener(onClickedCloseListener);
        }

        public final void setDisconnectBrowserListener(Function0 onDisconnectBrowser) {
            Intrinsics.checkNotNullParameter(onDisconnectBrowser, "onDisconnectBrowser");
            MyMediaButtonReceiver.setDisconnectListener(onDisconnectBrowser);
        }

        /**
         * Runs close and then disconnect, in the same order as a close key press but without a
         * broadcast; listeners that are not set are skipped.
         */
        public final void invokeListeners() {
            Function0 close = MyMediaButtonReceiver.getCloseListener();
            if (close != null) {
                close.invoke();
            }
            Function0 disconnect = MyMediaButtonReceiver.getDisconnectListener();
            if (disconnect != null) {
                disconnect.invoke();
            }
        }
    }
}
