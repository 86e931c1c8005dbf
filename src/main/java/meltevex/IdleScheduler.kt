/*
 * Builds an alternating loop on the main thread: the update runnable calls requestUpdate and posts
 * the idle task 1000 ms later, and the idle task calls requestIdle and reposts the update after
 * delay. The class posts nothing itself, so the loop starts only when something posts
 * updateRunnable. A delay of zero or less leaves both runnables null.
 */
package meltevex

import android.os.Handler
import android.os.Looper

import app.coroutines2.ErrorLogger

class IdleScheduler(delay: Long, requestUpdate : ()->Unit, requestIdle: ()->Unit) {
  val mainHandler = Handler(Looper.getMainLooper())
  internal var idleRunnable: DelayedIdleTask? = null
  var updateRunnable: Runnable? = null

  init {
    if (delay > 0) {
      idleRunnable = DelayedIdleTask(requestIdle = requestIdle, scheduler = this, delay = delay)
      // The update runs first; the idle task is then reposted to run 1000 ms later.
      updateRunnable = Runnable { requestUpdate(); idleRunnable?.let { mainHandler.postDelayed(it, 1000) } }
    }
  }

  /**
   * Removing both runnables breaks the loop from either side; any exception is logged and not
   * rethrown.
   */
  fun cancelPending() {
    ErrorLogger.verbose("\uD83D\uDD34 MELTEVEX MELTEVEXFragmentScheduler.stop")
    try {
      idleRunnable?.let { mainHandler.removeCallbacks(it) }
      val update = updateRunnable ?: return
      mainHandler.removeCallbacks(update)
    } catch (e: Exception) {
      ErrorLogger.report(e)
    }
  }
}
