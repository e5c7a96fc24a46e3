/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /**
     * Does nothing here; the Google Mobile Ads SDK starts its initialization in this call.
     */
    public static void initialize(Context context) {
    }

    /** Reports completion on the main thread, with no adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
