/*
 * Builds a scheduling or tracking object on each get by casting the source provider's value to
 * what the variant needs: an AndroidFacade whose mainHandler goes into a new HandlerScheduler, or
 * a Context for the tracker; another type makes the cast throw.
 */
package app.scheduler

import app.analytics.FirebaseScreenTracker
import android.content.Context
import app.android.AndroidFacade
import javax.inject.Provider

// Variant 0 provides a HandlerScheduler, any other variant a FirebaseScreenTracker
class SchedulerProvider(
    val source: Provider<*>,
    val variant: Int
) : Provider<Any> {

    override fun get(): Any {
        when (variant) {
            0 -> {
                val controller = source.get() as AndroidFacade
                val scheduler = HandlerScheduler()
                scheduler.mainThreadHandler = controller.mainHandler
                ArrayList<Any>()
                return scheduler
            }
            else -> {
                val context = source.get() as Context
                return FirebaseScreenTracker(context)
            }
        }
    }

    companion object {
        /**
         * Always uses variant 1, so its source must supply a Context.
         */
        @JvmStatic
        fun create(source: Provider<*>): SchedulerProvider = SchedulerProvider(source, 1)
    }
}
