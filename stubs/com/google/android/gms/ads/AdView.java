/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry of this build
 * serves. Only the members the app calls. No ad ever loads: load callbacks answer "failed to load" (no
 * fill), so the app runs its no-ad paths; banners are plain empty views.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot: a plain empty view, since no ad ever loads. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Nothing loads; the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
