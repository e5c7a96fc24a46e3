/*
 * Wraps the FirebaseRemoteConfig singleton. The constructor installs in-app defaults. fetchConfig
 * starts a fetch whose completion reaches handleFetchResult through RemoteConfigFetchListener.
 * handleFetchResult activates the fetched values on success, logs the outcome and runs the
 * optional callback either way. getRemoteConfig exposes the instance so callers such as
 * InterstitialAdManager can read values from it.
 */
package app.ui2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

public final class RemoteConfigHelper {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigHelper() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults come from an XML resource, so getLong has a value before any fetch has been
        // activated.
        remoteConfig.setDefaultsAsync(2132082689);
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "apply(...)");
        this.remoteConfig = remoteConfig;
    }

    public static void handleFetchResult(final RemoteConfigHelper helper, final Function0 callback, final Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Logger.INSTANCE.debug(helper.getClass().getSimpleName(), "remoteConfig is successful");
            // Only a successful fetch is activated; after a failure, the values already active or
            // the defaults stay in effect.
            Intrinsics.checkNotNull(helper.remoteConfig.activate());
        }
        else {
            Logger.INSTANCE.debug(helper.getClass().getSimpleName(), "remoteConfig is failed");
        }
        if (callback != null) {
            callback.invoke();
        }
    }

    // Uses a null callback when bit 0 of the mask is set
    public static void fetchConfigDefault(final RemoteConfigHelper helper, final Function0 callback, final int mask, final Object marker) {
        helper.fetchConfig((mask & 1) != 0 ? null : callback);
    }

    public final void fetchConfig(final Function0 callback) {
        // A minimum fetch interval of 0 asks for fresh values on every call instead of serving
        // cached ones.
        this.remoteConfig.fetch(0L).addOnCompleteListener(new RemoteConfigFetchListener(this, callback));
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        return this.remoteConfig;
    }
}
