/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views.
 */
package com.google.ads.mediation.admob;

/** The AdMob network adapter; named only as the key of its network-extras bundle. */
public final class AdMobAdapter {
}
