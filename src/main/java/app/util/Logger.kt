/*
 * Forwards debug messages to Android's Log.d under the caller's tag.
 */
package app.util

import android.util.Log

/**
 * Debug log lines of the app, written under the caller's tag.
 */
object Logger {

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
