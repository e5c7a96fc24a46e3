/*
 * One debounce for the whole app, because the last-run time lives in a singleton object: a tap on
 * one button also blocks a different button for the interval.
 */
package app.click

import android.os.SystemClock

/**
 * Debounces taps: a block runs only when no earlier block ran within [INTERVAL_MS], so a double
 * tap on a button starts its action once.
 */
object ClickGuard {
    private const val INTERVAL_MS = 600L

    private var lastRunTime: Long? = null

    fun execute(block: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastRunTime
        // Example: a run at 1000 ms blocks calls until 1599 ms, while a call at 1600 gives 600,
        // which is not below the interval, so it runs. Skipped calls never move the window. The
        // time is stored before block runs, so a block that throws still counts.
        if (last != null && now - last < INTERVAL_MS) return
        lastRunTime = now
        block()
    }
}
