/*
 * Splits a whole-second count into hours, minutes and seconds, dropping leftover milliseconds; for
 * example 3725000 ms gives 3725 s, that is 1 h 2 min 5 s, shown as 1:02:05, while 125 s shows as
 * 2:05.
 */
package util

import java.util.Locale

/** Formats play times as m:ss, or h:mm:ss from one hour on. */
object DurationFormatter {
    /** [durationMs] in milliseconds. */
    fun format(durationMs: Int): String = formatSeconds(durationMs / 1000)

    /** [seconds] in whole seconds; negative values show as 0:00. */
    fun formatSeconds(seconds: Int): String {
        val total = seconds.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, secs)
        }
    }
}
