/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry of this build
 * serves. Only the members the app calls. Events are written to the log (tag "FirebaseAnalytics") and sent
 * nowhere.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name and bundle are only logged; the SDK checks event names and parameters against its
     * limits first.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent: " + name + " " + params);
    }

    /** @deprecated in the SDK in favour of a screen_view event; kept because the app calls it. */
    @Deprecated
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d(TAG, "setCurrentScreen: " + screenName + " (" + screenClassOverride + ")");
    }
}
