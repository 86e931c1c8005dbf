/*
 * Any kind other than 0 to 3 falls to the last branch. The captured values must therefore match
 * the kind chosen at construction, and a mismatch surfaces only when run executes, as a
 * ClassCastException.
 */
package tasks

import meltevex.DelayedIdleTask
import meltevex.IdleScheduler
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.events3.Event
import app.events3.EventSubscriber
import com.launchdarkly.sdk.android.y_2

// Runs one of several small tasks, chosen by kind, on its two captured values.
class SwitchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ConstraintTrackingWorker.a(first as ConstraintTrackingWorker, second as h8.a_2)
            1 -> {
                val requestUpdate = first as () -> Any?
                val scheduler = second as IdleScheduler
                // After the update callback, the scheduler's idle task, if one is set, is posted
                // on the main handler to run 1000 ms later.
                requestUpdate()
                val delayed: DelayedIdleTask? = scheduler.idleRunnable
                if (delayed != null) scheduler.mainHandler.postDelayed(delayed, 1000)
            }
            2 -> {
                val entry = first as MutableMap.MutableEntry<EventSubscriber<Event>, Event>
                val event = second as Event
                entry.key.onEvent(event)
            }
            3 -> {
                // Kind 3 ignores the first value and runs the second on the calling thread.
                val runnable = second as Runnable
                runnable.run()
            }
            else -> {
                val notifier = first as y_2
                notifier.e.iterator().forEach { it.onChange() }
            }
        }
    }
}
