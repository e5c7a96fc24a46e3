/*
 * Polling helper: nothing runs until the returned Job is started, and cancelling that Job stops
 * the loop.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs [block] every [periodMs] ms in [scope] until the job is cancelled. The job is created lazily
 * and runs from its start() call.
 */
fun launchPeriodic(
    scope: CoroutineScope,
    periodMs: Long,
    block: suspend CoroutineScope.() -> Unit,
): Job = scope.launch(start = CoroutineStart.LAZY) {
    while (isActive) {
        block()
        // The wait follows each run, so runs start block time plus periodMs apart. A 200 ms block
        // with periodMs 1000 starts about every 1200 ms, and the first run is immediate.
        delay(periodMs)
    }
}
