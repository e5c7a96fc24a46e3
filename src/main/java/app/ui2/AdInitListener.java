package app.ui2;

import w2.InitializationStatus;
import w2.OnInitializationCompleteListener;

/**
 * Forwards the AdMob initialization-complete callback to InterstitialAdManager.onAdMobInitialized.
 */
public final /* synthetic */ class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void a(final InitializationStatus status) {
        InterstitialAdManager.onAdMobInitialized(status);
    }
}
