/*
 * Abstract listener for ad lifecycle events; subclasses must handle every event except clicks,
 * which default to doing nothing.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdEventListener {
    public abstract void onAdFailedToLoad(LoadAdError loadError);

    public abstract void onAdLoaded();

    public void onAdClicked() {
    }

    public abstract void onAdClosed();

    public abstract void onAdImpression();

    public abstract void onAdOpened();
}
