/*
 * Base for callbacks that receive a typed result; show failures are ignored unless overridden.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdCallback<T> {
    public abstract void handleResult(T result);
    public void onAdFailedToShow(LoadAdError showError) {
    }
}
