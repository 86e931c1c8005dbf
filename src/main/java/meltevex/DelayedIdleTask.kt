/*
 * Runnable that calls the idle callback, then reposts the scheduler's update runnable after the
 * delay, unless that runnable is null, which ends the cycle.
 */
package meltevex

internal class DelayedIdleTask(private val requestIdle: () -> Unit,
                               private val scheduler : IdleScheduler,
                               private val delay: Long) : Runnable {

  override fun run() {
    requestIdle()
    val update = scheduler.updateRunnable
    if (update != null) {
      scheduler.mainHandler.postDelayed(update, delay)
    }
  }
}
