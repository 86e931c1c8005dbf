/*
 * Runs an action only when more than a second has passed on the clock since the last run.
 */
package app.ui.util

import app.clock2.ClockProvider

class ActionThrottle(private val timestampProvider: ClockProvider) {
  private var lastInvokeTime = 0L

  operator fun invoke(action: () -> Unit) {
    val time = timestampProvider.startTimeMillis
    // Strictly greater: after a run at 5000 ms, a call at 6000 is dropped and one at 6001 runs.
    if (time - lastInvokeTime > 1000) {
      lastInvokeTime = time
      action.invoke()
    }
  }
}
