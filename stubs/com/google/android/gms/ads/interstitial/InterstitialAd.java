/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views. Test hook (nothing in the app
 * calls it): setTestFill(true) makes interstitials load; showing one reports "showed" and keeps it as
 * getShowing() until closeShowing() reports "dismissed", as a person closing the ad would.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** The SDK's "no fill" load error code. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private static volatile boolean testFill;
    private static InterstitialAd showing;

    /** Test hook: whether interstitials load (false, the default: no fill). Not called by the app. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
        showing = null;
    }

    /** Test hook: the ad on screen, or null. */
    public static InterstitialAd getShowing() {
        return showing;
    }

    /** Test hook: closes the ad on screen, as a person would. */
    public static void closeShowing() {
        Filled ad = (Filled) showing;
        showing = null;
        if (ad != null && ad.callback != null) {
            ad.callback.onAdDismissedFullScreenContent();
        }
    }

    /** Answers on the main thread that no ad could be loaded, or with an ad where a test set a fill. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // context, adUnitId and adRequest are never read; the SDK requests an ad for that unit
        // over the network.
        boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new Filled());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    private static final class Filled extends InterstitialAd {
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Puts nothing on screen and ignores the activity; it only records the ad and reports it
         * shown, where the SDK displays it full screen.
         */
        @Override
        public void show(Activity activity) {
            showing = this;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
