/*
 * Receives the AdMob initialization-complete callback and forwards the status to
 * InterstitialAdManager.onAdMobInitialized, which only logs it.
 */
package app.ui2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
        InterstitialAdManager.onAdMobInitialized(status);
    }
}
