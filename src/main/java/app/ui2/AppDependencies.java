package app.ui2;

import androidx.lifecycle.G_2;
import androidx.lifecycle.L_2;

import app.billing.BillingManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import T4.Function0;

/**
 * Shared dependencies. Note that getPreferences returns a BillingManager.
 */
public interface AppDependencies {
    BillingManager getPreferences();

    f.c_2 getNavigator();

    Function0 getAdCallback();

    FirebaseAnalytics getAnalytics();

    G_2 getLifecycle2();

    L_2 getViewModelStoreOwner();
}
