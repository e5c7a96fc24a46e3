/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
