/*
 * Builds an ACTION_VIEW intent for this app's store listing, keyed by the running package name.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Intents that open this app's page in the Play Store.
 */
object MarketIntents {

    /**
     * Opens the store app on this app's page, or the store's web page when no store app is installed.
     */
    fun reviewIntent(activity: Activity): Intent {
        val packageName = activity.packageName
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // The market URI is used only when an installed activity resolves it. Otherwise the https
        // listing is returned, which a browser can open.
        if (marketIntent.resolveActivity(activity.packageManager) != null) {
            return marketIntent
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
    }
}
