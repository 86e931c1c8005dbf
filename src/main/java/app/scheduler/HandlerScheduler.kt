/*
 * Schedules main-thread work through a Handler that must be assigned to mainThreadHandler before
 * any call; createTracker posts a DelayedRunnable after delay milliseconds and returns it, and
 * delay posts a runnable likewise.
 */
package app.scheduler

import android.os.Handler
import app.threading.ActionListener
import app.threading.MainThreadDispatcher

class HandlerScheduler : MainThreadDispatcher {

    lateinit var mainThreadHandler: Handler

    override fun createTracker(delayedCallback: ActionListener, delay: Int): DelayedRunnable {
        val runnable = DelayedRunnable(delayedCallback, this)
        mainThreadHandler.postDelayed(runnable, delay.toLong())
        return runnable
    }

    override fun post(callback: Runnable) {
        mainThreadHandler.removeCallbacks(callback)
    }

    override fun delay(callback: Runnable, delay: Long) {
        mainThreadHandler.postDelayed(callback, delay)
    }
}
