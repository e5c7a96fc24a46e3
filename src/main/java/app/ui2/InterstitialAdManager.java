package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import B2.InterstitialAd;
import B2.InterstitialAdLoadCallback;

import T4.Function0;

import U4.DefaultConstructorMarker;
import U4.Intrinsics;

import W4.Random;

import Y4.IntRange;
import Y4.RangesKt;

import np.NPFog;

import ads.AdError;
import ads.AdRequest;
import ads.FullScreenContentCallback;
import ads.LoadAdError;
import ads.MobileAds;

import app.util.AppPreferences;

import w2.InitializationStatus;

/**
 * Loads a fresh interstitial on request and shows it on the given activity as soon as it loads.
 * shouldShowFullAd decides whether to ask at all.
 */
public final class InterstitialAdManager {
    
    public static final Companion Companion = new Companion(null);
    private static final String TAG = InterstitialAdManager.class.getSimpleName();
    private final Context context;
    private final RemoteConfigHelper remoteConfigHelper;
    private InterstitialAd interstitialAd;

    public InterstitialAdManager(Context context, RemoteConfigHelper remoteConfigHelper) {
        Intrinsics.e(context, "context");
        Intrinsics.e(remoteConfigHelper, "remoteConfigHelper");
        this.context = context;
        this.remoteConfigHelper = remoteConfigHelper;
        // Both AdMob initialization and the config fetch finish asynchronously. shouldShowFullAd
        // may therefore read config from before the fetch completes.
        MobileAds.c(context, new AdInitListener());
        remoteConfigHelper.fetchConfig(null);
    }

    public static void onAdMobInitialized(final InitializationStatus it) {
        logInitialized(it);
    }

    private static final void logInitialized(final InitializationStatus it) {
        Intrinsics.e(it, "it");
        Log.d(InterstitialAdManager.TAG, "Complete initializing AdMob");
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Static so the nested content callback can clear the stored ad. This is the only place the
     * field is assigned.
     */
    public static void setInterstitialAd(final InterstitialAdManager $this, final InterstitialAd interstitialAd) {
        $this.interstitialAd = interstitialAd;
    }

    private final boolean isAdFree() {
        return AppPreferences.INSTANCE.isProUser(this.context);
    }

    /**
     * percentage is compared with a value drawn over IntRange(0, 100), which includes both ends.
     * If that value lies in 0..100, a percentage of 100 or more always passes, and 0 passes only
     * when the value is 0. Pro users never get true, because of the && check.
     */
    public final boolean shouldShowFullAd() {
        long percentage = remoteConfigHelper.getRemoteConfig().p("percentage_full_ad");
        int random_percentage = RangesKt.g(new IntRange(0, 100), Random.p);
        Log.d(TAG, "fullAdPercentage: " + percentage);
        return percentage >= random_percentage && !isAdFree();
    }

    /**
     * Every call loads a new ad. onLoadedListener does not run when loading finishes; only the
     * content callback's e() calls it. A load failure goes to InterstitialLoadCallback.a, which
     * logs and calls none of the three listeners.
     */
    public final void showInterstitial(final Activity activity, final Function0 onLoadedListener, final Function0 onClosedListener, final Function0 onFailedListener) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(onLoadedListener, "onLoadedListener");
        Intrinsics.e(onClosedListener, "onClosedListener");
        Intrinsics.e(onFailedListener, "onFailedListener");
        final Context adContext = context;
        final AdRequest adRequest = new AdRequest.Builder().c();
        // The ad is loaded with the manager's context. The activity is kept only for showing the
        // ad after it loads.
        InterstitialAd.a(adContext, adContext.getString(NPFog.d(2065879776)), adRequest, new InterstitialLoadCallback(activity, onClosedListener, onFailedListener, onLoadedListener, this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds the activity and the three listeners until the load result arrives, which keeps the
     * activity reachable until then.
     */
    public static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final /* synthetic */ Activity $activity;
        final /* synthetic */ Function0 $onClosedListener;
        final /* synthetic */ Function0 $onFailedListener;
        final /* synthetic */ Function0 $onLoadedListener;
        final /* synthetic */ InterstitialAdManager $this_run;

        InterstitialLoadCallback(final Activity activity, final Function0 onClosedListener, final Function0 onFailedListener, final Function0 onLoadedListener, final InterstitialAdManager $this_run) {
            this.$activity = activity;
            this.$onClosedListener = onClosedListener;
            this.$onFailedListener = onFailedListener;
            this.$onLoadedListener = onLoadedListener;
            this.$this_run = $this_run;
        }

        @Override
        public void a(final LoadAdError loadAdError) {
            Intrinsics.e(loadAdError, "p0");
            Log.d(InterstitialAdManager.getTag(), "InterstitialAd#onAdFailedToLoad");
            super.a(loadAdError);
        }

        @Override
        public void b(final Object ad) {
            // The loaded ad arrives as Object and is cast without a check.
            onInterstitialLoaded((InterstitialAd) ad);
        }

        public void onInterstitialLoaded(final InterstitialAd loadedInterstitialAd) {
            Intrinsics.e(loadedInterstitialAd, "loadedInterstitialAd");
            Log.d(InterstitialAdManager.getTag(), "InterstitialAd#onAdLoaded");
            loadedInterstitialAd.b(new InterstitialContentCallback(this.$onClosedListener, this.$onFailedListener, this.$onLoadedListener, this.$this_run));
            loadedInterstitialAd.d(this.$activity);
        }

        /**
         * Maps full-screen events to the caller's listeners: b() to closed, c() to failed, and e()
         * to loaded.
         */
        public static final class InterstitialContentCallback extends FullScreenContentCallback {
            final /* synthetic */ Function0 $onClosedListener;
            final /* synthetic */ Function0 $onFailedListener;
            final /* synthetic */ Function0 $onLoadedListener;
            final /* synthetic */ InterstitialAdManager $this_run;

            InterstitialContentCallback(final Function0 onClosedListener, final Function0 onFailedListener, final Function0 onLoadedListener, final InterstitialAdManager $this_run) {
                this.$onClosedListener = onClosedListener;
                this.$onFailedListener = onFailedListener;
                this.$onLoadedListener = onLoadedListener;
                this.$this_run = $this_run;
            }

            @Override
            public void b() {
                this.$onClosedListener.c();
            }

            @Override
            public void c(final AdError adError) {
                Intrinsics.e(adError, "adError");
                this.$onFailedListener.c();
            }

            @Override
            public void e() {
                this.$onLoadedListener.c();
                // The manager's ad reference is cleared only after onLoadedListener has run.
                InterstitialAdManager.setInterstitialAd(this.$this_run, null);
            }
        }
    }
}
