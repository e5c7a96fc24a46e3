/*
 * Lets the player module read app-specific values through one interface. The companion object is
 * its factory, which builds the implementation by delegating to the class named in its string.
 */
package app.config

import android.app.PendingIntent
import android.content.Context
import component.provider.ComponentFactory

/**
 * App-side settings the player module reads: debug logging, the title shown with no item, the
 * notification's custom action icons and the activity the session opens.
 */
interface FeatureFlags {
    /** Whether the "debug_media_flow" logs are written. */
    fun isEnabled(): Boolean

    fun getDefaultTitle(): String

    /** Drawable for the repeat action in the given PlaybackStateCompat repeat mode. */
    fun getRepeatModeIcon(repeatMode: Int): Int

    /**
     * Drawable resource for the notification's close action.
     */
    fun getCloseIcon(): Int

    /** Opens the app from the notification and the system media controls. */
    fun getSessionActivity(): PendingIntent

    companion object : ComponentFactory<FeatureFlags>() {
        /**
         * The string matches the fully qualified name of AppFeatureFlagsFactory, so the two must
         * change together.
         */
        override fun createComponent(context: Context): FeatureFlags =
            delegateCreation(context, "app.config.AppFeatureFlagsFactory")
    }
}
