/*
 * Decides whether to show a full-screen AdMob interstitial, and loads and shows one on request.
 * Construction starts MobileAds initialization, reported to AdInitListener, plus a remote config
 * fetch without a callback. shouldShowFullAd compares the remote percentage_full_ad value against
 * a random draw and excludes pro users. showInterstitial loads an ad, and its
 * InterstitialLoadCallback shows it at once on the given activity. That callback attaches an
 * InterstitialContentCallback that routes showing, dismissal and show failure to the caller's
 * three listeners.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import np.NPFog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import app.util.AppPreferences;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class InterstitialAdManager {
    
    public static final Companion Companion = new Companion(null);
    /**
     * Shared log tag; the nested callback classes read it through getTag.
     */
    private static final String TAG = InterstitialAdManager.class.getSimpleName();
    private final Context context;
    private final RemoteConfigHelper remoteConfigHelper;
    private InterstitialAd interstitialAd;

    public InterstitialAdManager(Context context, RemoteConfigHelper remoteConfigHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(remoteConfigHelper, "remoteConfigHelper");
        this.context = context;
        this.remoteConfigHelper = remoteConfigHelper;
        // Each new manager calls MobileAds.initialize again; completion is only logged, through
        // AdInitListener.
        MobileAds.initialize(context, new AdInitListener());
        // With a null callback, fetched values are activated on success but no one is notified, so
        // shouldShowFullAd may read in-app defaults until then.
        remoteConfigHelper.fetchConfig(null);
    }

    public static void onAdMobInitialized(final InitializationStatus status) {
        logInitialized(status);
    }

    private static final void logInitialized(final InitializationStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        Log.d(InterstitialAdManager.TAG, "Complete initializing AdMob");
    }

    public static final String getTag() {
        return TAG;
    }

    public static void setInterstitialAd(final InterstitialAdManager manager, final InterstitialAd interstitialAd) {
        manager.interstitialAd = interstitialAd;
    }

    private final boolean isAdFree() {
        return AppPreferences.INSTANCE.isProUser(this.context);
    }

    public final boolean shouldShowFullAd() {
        // Read from remote config, which falls back to the in-app default when no fetched values
        // have been activated.
        long percentage = remoteConfigHelper.getRemoteConfig().getLong("percentage_full_ad");
        // IntRange(0, 100) is inclusive, giving 101 possible draws. With percentage 30, draws 0 to
        // 30 pass, 31 of 101 or about 31%. Percentage 0 still passes on a draw of 0, and 100 or
        // more always passes.
        int random_percentage = RangesKt.random(new IntRange(0, 100), Random.Default);
        Log.d(TAG, "fullAdPercentage: " + percentage);
        // When isProUser returns true the result is false, whatever the draw.
        return percentage >= random_percentage && !isAdFree();
    }

    /**
     * Every call loads a new ad. onShownListener does not run when loading finishes; only the
     * content callback's onAdShowedFullScreenContent calls it. A load failure goes to InterstitialLoadCallback.onAdFailedToLoad, which
     * logs and calls onClosedListener, as if the ad had been closed, so the caller carries on.
     */
    public final void showInterstitial(final Activity activity, final Function0 onShownListener, final Function0 onClosedListener, final Function0 onFailedListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onShownListener, "onShownListener");
        Intrinsics.checkNotNullParameter(onClosedListener, "onClosedListener");
        Intrinsics.checkNotNullParameter(onFailedListener, "onFailedListener");
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource. Loading uses the stored context, while
        // showing later uses the activity passed here.
        InterstitialAd.load(context, context.getString(NPFog.d(2065879776)), adRequest, new InterstitialLoadCallback(activity, onClosedListener, onFailedListener, onShownListener, this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Keeps the activity and all three listeners until loading ends, since the ad can be wired up
     * and shown only once it exists.
     */
    public static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final Activity activity;
        final Function0 onClosedListener;
        final Function0 onFailedListener;
        final Function0 onShownListener;
        final InterstitialAdManager manager;

        InterstitialLoadCallback(final Activity activity, final Function0 onClosedListener, final Function0 onFailedListener, final Function0 onShownListener, final InterstitialAdManager manager) {
            this.activity = activity;
            this.onClosedListener = onClosedListener;
            this.onFailedListener = onFailedListener;
            this.onShownListener = onShownListener;
            this.manager = manager;
        }

        @Override
        public void onAdFailedToLoad(final LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "p0");
            Log.d(InterstitialAdManager.getTag(), "InterstitialAd#onAdFailedToLoad");
            super.onAdFailedToLoad(loadAdError);
            this.onClosedListener.invoke();
        }

        @Override
        public void onAdLoaded(final InterstitialAd ad) {
            onInterstitialLoaded(ad);
        }

        public void onInterstitialLoaded(final InterstitialAd loadedInterstitialAd) {
            Intrinsics.checkNotNullParameter(loadedInterstitialAd, "loadedInterstitialAd");
            Log.d(InterstitialAdManager.getTag(), "InterstitialAd#onAdLoaded");
            // The content callback is set before show so that the shown, dismissed and
            // failed-to-show events reach the caller's listeners.
            loadedInterstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.onClosedListener, this.onFailedListener, this.onShownListener, this.manager));
            // The ad is shown as soon as it loads and is not stored in the manager's
            // interstitialAd field.
            loadedInterstitialAd.show(this.activity);
        }

        /**
         * Maps full-screen events to the caller's listeners: dismissed to closed, failed to show to
         * failed, and showed to shown.
         */
        public static final class InterstitialContentCallback extends FullScreenContentCallback {
            final Function0 onClosedListener;
            final Function0 onFailedListener;
            final Function0 onShownListener;
            final InterstitialAdManager manager;

            InterstitialContentCallback(final Function0 onClosedListener, final Function0 onFailedListener, final Function0 onShownListener, final InterstitialAdManager manager) {
                this.onClosedListener = onClosedListener;
                this.onFailedListener = onFailedListener;
                this.onShownListener = onShownListener;
                this.manager = manager;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                this.onClosedListener.invoke();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                // A show failure calls only onFailedListener, whereas a load failure calls
                // onClosedListener.
                this.onFailedListener.invoke();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                this.onShownListener.invoke();
                // The manager's ad reference is cleared only after onShownListener has run.
                InterstitialAdManager.setInterstitialAd(this.manager, null);
            }
        }
    }
}
