/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
