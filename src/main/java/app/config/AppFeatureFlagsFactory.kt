/*
 * Builds AppFeatureFlags on the application context, so the result never holds on to the context
 * of a short-lived caller.
 */
package app.config

import android.content.Context
import app.locator.ComponentInitializer

/** Builds the app's FeatureFlags; named by FeatureFlags.Companion. */
class AppFeatureFlagsFactory : ComponentInitializer<FeatureFlags>() {
    override fun onInitialize(context: Context): FeatureFlags = AppFeatureFlags(context.applicationContext)
}
