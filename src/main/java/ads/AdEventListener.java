package ads;

public abstract class AdEventListener {
    public abstract void onAdFailedToLoad(LoadError loadError);

    public abstract void onAdLoaded();

    /**
     * The only callback that is optional here; it does nothing unless overridden.
     */
    public void onAdClicked() {
    }

    public abstract void onAdClosed();

    public abstract void onAdImpression();

    public abstract void onAdOpened();
}
