/*
 * Reads and writes the app's settings in one private SharedPreferences file named by
 * PREFERENCES_NAME. Every accessor obtains the file through preferences, and each getter returns a
 * fixed default when its key is absent. Every setter commits with apply, which updates the
 * in-memory values at once and writes to disk in the background. Play orders are stored per list
 * type as a JSON array of media ids, under a key built from KEY_PLAY_LIST_PREFIX.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaListType
import org.json.JSONArray

/**
 * The app's own settings, kept in one SharedPreferences file: pro status, night mode, saved play order
 * per list type, one-time flags, the visit counter and the version the stored data was upgraded to.
 */
object AppPreferences {

    private const val PREFERENCES_NAME = "app_preferences"

    private const val KEY_PRO_USER = "is_pro_user"
    private const val KEY_NIGHT_MODE = "night_mode"
    /**
     * The key is this prefix followed by the enum constant's name. Renaming a constant therefore
     * leaves its saved order unreachable.
     */
    private const val KEY_PLAY_LIST_PREFIX = "play_list_"
    private const val KEY_CREATE_ALBUM_TOOLTIP_SHOWN = "is_create_album_tooltip_shown"
    private const val KEY_VISIT_MAIN_ACTIVITY = "visit_main_activity"
    private const val KEY_REVIEW_DONE = "is_review_done"
    private const val KEY_CURRENT_VERSION = "current_version"

    /**
     * Going through the application context gives callers holding any Context the same file.
     */
    private fun preferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    // 결제 여부: BillingManager 가 구매 이력과 소비 결과로 기록한다.
    fun isProUser(context: Context): Boolean = preferences(context).getBoolean(KEY_PRO_USER, false)

    fun setProUser(context: Context, isProUser: Boolean) {
        preferences(context).edit().putBoolean(KEY_PRO_USER, isProUser).apply()
    }

    /**
     * An AppCompatDelegate night mode: 1 light, 2 dark, -1 follow the system (the default when nothing
     * has been chosen).
     */
    fun getNightMode(context: Context): Int =
        preferences(context).getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * The value is stored as given, with no check that it is a valid night mode.
     */
    fun setNightMode(context: Context, nightMode: Int) {
        preferences(context).edit().putInt(KEY_NIGHT_MODE, nightMode).apply()
    }

    /** Media ids of the list in the order last saved, or null if none was saved for this type. */
    fun getPlayList(context: Context, mediaListType: MediaListType): List<String>? {
        // A missing key returns null at once, while a stored empty array returns an empty list,
        // not null.
        val stored = preferences(context).getString(KEY_PLAY_LIST_PREFIX + mediaListType.name, null) ?: return null
        return try {
            val array = JSONArray(stored)
            List(array.length()) { index -> array.getString(index) }
        } catch (e: org.json.JSONException) {
            // Text that does not parse as a JSON array is treated the same as nothing saved.
            null
        }
    }

    fun setPlayList(context: Context, mediaListType: MediaListType, mediaList: List<Media>) {
        val array = JSONArray()
        // Ids are written in list order, so getPlayList returns them in that order. An empty list
        // is saved as an empty array.
        mediaList.forEach { array.put(it.id) }
        preferences(context).edit().putString(KEY_PLAY_LIST_PREFIX + mediaListType.name, array.toString()).apply()
    }

    fun isCreateAlbumTooltipShown(context: Context): Boolean =
        preferences(context).getBoolean(KEY_CREATE_ALBUM_TOOLTIP_SHOWN, false)

    fun setCreateAlbumTooltipShown(context: Context, isShown: Boolean) {
        preferences(context).edit().putBoolean(KEY_CREATE_ALBUM_TOOLTIP_SHOWN, isShown).apply()
    }

    /** How many times the main screen has been visited (counted by the review prompt). */
    fun getVisitMainActivity(context: Context): Long = preferences(context).getLong(KEY_VISIT_MAIN_ACTIVITY, 0L)

    fun setVisitMainActivity(context: Context, visitCount: Long) {
        preferences(context).edit().putLong(KEY_VISIT_MAIN_ACTIVITY, visitCount).apply()
    }

    fun isReviewDone(context: Context): Boolean = preferences(context).getBoolean(KEY_REVIEW_DONE, false)

    fun setReviewDone(context: Context, isDone: Boolean) {
        preferences(context).edit().putBoolean(KEY_REVIEW_DONE, isDone).apply()
    }

    /** The version code the stored data was last upgraded to; 0 before the first upgrade. */
    fun getCurrentVersion(context: Context): Int = preferences(context).getInt(KEY_CURRENT_VERSION, 0)

    /**
     * Overwrites the version the data was upgraded to. With the 0 default, a fresh install has
     * every positive version code above its stored one.
     */
    fun saveVersion(context: Context, versionCode: Int) {
        preferences(context).edit().putInt(KEY_CURRENT_VERSION, versionCode).apply()
    }
}
