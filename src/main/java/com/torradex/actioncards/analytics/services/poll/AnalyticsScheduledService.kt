/*
 * Runs queued analytics work. Each job resolves FeedTracker from Koin and launches a coroutine on
 * the IO dispatcher that sends analytics events and then custom events. onHandleWork returns
 * without waiting for that coroutine.
 */
package com.torradex.actioncards.analytics.services.poll

import android.content.Intent
import app.di4.AppKoinComponent
import app.jobs.BaseJobService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import app.coroutines2.ErrorLogger
import app.repository.FeedTracker

class AnalyticsScheduledService : BaseJobService(), AppKoinComponent {
    override fun onHandleWork(i: Intent) {
        try {
            val feedTracker = getKoin().get<FeedTracker>()
            // NonCancellable as the parent job detaches the launched work from this scope's
            // cancellation. The scope is not kept, so the coroutine can outlive onHandleWork.
            val coroutineScope = CoroutineScope(Dispatchers.IO + NonCancellable)
            coroutineScope.launch {
                // Both calls run in one coroutine, so the custom events are sent only after the
                // analytics events.
                feedTracker.sendAnalyticsEvents()
                feedTracker.sendCustomEvents()
            }
            // This is logged as soon as the coroutine is launched, so it does not mean the sends
            // have finished or succeeded. Exceptions thrown inside the coroutine are not caught by
            // this try.
            ErrorLogger.log("Analytics updated", null, 6)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    companion object {
        const val defaultCount: Int = 0
    }
}
