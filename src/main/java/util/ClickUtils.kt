/*
 * Each call keeps its own last-handled time in the listener's closure, so views are throttled
 * separately; a dropped tap leaves that time unchanged, so steady tapping still passes one tap per
 * 300 ms.
 */
package util

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap within [MIN_INTERVAL_MS] of the last handled one. */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 300L

    fun setOnClickListener(view: View, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
