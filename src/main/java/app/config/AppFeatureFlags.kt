/*
 * Answers FeatureFlags from the app's own resources and package info. Every value is read from the
 * context at call time, so nothing is cached.
 */
package app.config

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.support.v4.media.session.PlaybackStateCompat
import kr.caldarex.musicplayer.R

class AppFeatureFlags(private val context: Context) : FeatureFlags {

    /**
     * True exactly when the installed build is marked debuggable in its ApplicationInfo flags.
     */
    override fun isEnabled(): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun getDefaultTitle(): String = context.getString(R.string.app_name)

    /**
     * REPEAT_MODE_NONE, REPEAT_MODE_GROUP and any unknown value all get the off icon.
     */
    override fun getRepeatModeIcon(repeatMode: Int): Int = when (repeatMode) {
        PlaybackStateCompat.REPEAT_MODE_ONE -> R.drawable.icon_repeat_one
        PlaybackStateCompat.REPEAT_MODE_ALL -> R.drawable.icon_repeat_all
        else -> R.drawable.icon_repeat_off
    }

    override fun getCloseIcon(): Int = R.drawable.icon_close_notification

    override fun getSessionActivity(): PendingIntent {
        // If the package has no launcher activity, the code falls back to an intent that names
        // only the package.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent.
        // From Android 12 on, an explicit mutability flag such as FLAG_IMMUTABLE is required.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}
