/*
 * Timer callback that wraps the shared state's tracker in a sender, launches the send action in a
 * coroutine scope built from the tracker's context, then marks the state initialised.
 */
package app.analytics4

import app.cards.tracking.AnalyticsSender
import app.cards.tracking.SendAnalyticsAction
import app.coroutines2.ErrorLogger
import app.util2.AppUtils
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * A TimerTask that launches sending of the pending analytics events and marks the state initialised.
 */
class AnalyticsFlushTask(private val tracker: AnalyticsState) : TimerTask() {
    override fun run() {
        try {
            val analyticsSender = AnalyticsSender(tracker.miniAACAnalytics)
            AppUtils.createCoroutineScope(tracker.miniAACAnalytics.context).launch(
                block = SendAnalyticsAction(analyticsSender)
            )
            // Set after launch returns, which need not wait for the send to finish.
            tracker.initialised = true
        } catch (e: Exception) {
            ErrorLogger.DefaultErrorReporter.report((e.message ?: "") + "MELTEVEX ")
        }
    }
}
