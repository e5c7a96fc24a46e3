/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views.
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

    /** Answers on the main thread that no ad could be loaded. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() ->
                loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
