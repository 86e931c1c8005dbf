/*
 * Uploads stored analytics events grouped by site, and keeps a wake-up alarm that triggers later
 * uploads. save stores an event on a background coroutine and sets the scheduler's alarm for 30
 * seconds later. The two send methods read untyped or typed events, post each site's group, and
 * delete a group only when its call succeeds. They then fold the per-site results into one
 * FeedState. Error responses that carry a body are recorded through save as new events, so they
 * are uploaded on a later run. reset cancels the alarm.
 */
package app.repository

import android.app.AlarmManager
import android.os.SystemClock
import analytics.AacAnalytics
import analytics.scheduler.AnalyticsScheduler
import analytics.store.AnalyticsDao
import app.coroutines2.ErrorLogger
import app.global.SdkGlobal
import app.maybe.ApiResult
import app.remote.RemoteService
import app.util2.AppUtils
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import sdk.core.DeviceIdProvider

class AnalyticsRepository(
    private val api: RemoteService,
    private val analyticsDb: AnalyticsDao,
    private val analyticsScheduler: AnalyticsScheduler
): FeedTracker {

    /**
     * Cancels the pending upload alarm; events already stored stay in the database.
     */
    override fun reset() {
        analyticsScheduler.alarmManager.cancel(analyticsScheduler.pendingIntent)
    }

    override suspend fun sendAnalyticsEvents(): FeedState {
        val events = analyticsDb.getUntypedEventList()
        // With no events or an empty device id, nothing is sent and Success is returned, whereas a
        // run that sends everything ends in Empty.
        if (events.events.isEmpty() || DeviceIdProvider.getDeviceId() == "")
            return FeedState.Success()

        val eventListBySite = events.groupBySiteId()
        // Taken from the count read at the start; with 500 or more events, deleteOldEvents runs
        // once after every site has been processed.
        val trimStorage = events.events.size >= 500
        return eventListBySite.keys.map { siteId ->
            if (siteId.isEmpty()) return@map FeedState.Success()
            val siteEvents = eventListBySite[siteId] ?: return@map FeedState.Success()
            try {
                val response = api.sendAnalyticsEvents(
                    siteId,
                    SdkGlobal.instance?.sessionId ?: "",
                    siteEvents
                )
                ErrorLogger.log("AnalyticsRepository.sendAnalyticsEvents Response: $response")
                // Only successful groups are deleted, so any other group stays stored and is sent
                // again on the next run.
                if (response.isSuccessful) {
                    analyticsDb.deleteEventsByIdentifiers(siteEvents.getEventIds())
                } else {
                    (response as? ApiResult.ApiErrorResponse)?.body?.let { error ->
                        save(AacAnalytics.RequestFailedEventFactory.buildRequestFailedEvent(error))
                    }
                }
                // Pending, timeout and error responses count as retryable Loading, network errors
                // as Failure, and Unknown as Empty.
                when (response) {
                    is ApiResult.Pending,
                    is ApiResult.Timeout,
                    is ApiResult.ApiErrorResponse -> FeedState.Loading()
                    is ApiResult.NetworkError -> FeedState.Failure()
                    is ApiResult.Unknown -> FeedState.Empty()
                    else -> FeedState.Success()
                }
            } catch (e: Exception) {
                // Any exception from the call or the delete is also treated as retryable Loading.
                FeedState.Loading()
            }
        }.let { requests ->
            if (trimStorage) analyticsDb.deleteOldEvents()
            // All Empty or Success gives Empty, any Failure gives Failure, otherwise Loading; for
            // example [Success, Failure, Loading] gives Failure, and [Success, Loading] gives
            // Loading.
            if (requests.all { it is FeedState.Empty || it is FeedState.Success }) {
                FeedState.Empty()
            } else if (requests.any { it is FeedState.Failure }) {
                FeedState.Failure()
            } else FeedState.Loading()
        }
    }

    override suspend fun sendCustomEvents(): FeedState {
        // Same flow as sendAnalyticsEvents, but for typed events sent through sendAnalyticsBatch
        // and without trimming old events.
        val events = analyticsDb.getTypedEventList()
        if (events.events.isEmpty() || DeviceIdProvider.getDeviceId() == "")
            return FeedState.Success()

        val eventListBySite = events.groupBySiteId()
        return eventListBySite.keys.map { siteId ->
            if (siteId.isEmpty()) return@map FeedState.Success()
            val siteEvents = eventListBySite[siteId] ?: return@map FeedState.Success()
            try {
                val response = api.sendAnalyticsBatch(
                    siteId,
                    SdkGlobal.instance?.sessionId ?: "",
                    siteEvents
                )
                ErrorLogger.log("AnalyticsRepository.sendCustomEvents Response: $response")
                if (response.isSuccessful) {
                    analyticsDb.deleteEventsByIdentifiers(siteEvents.getEventIds())
                } else {
                    (response as? ApiResult.ApiErrorResponse)?.body?.let { error ->
                        save(AacAnalytics.RequestFailedEventFactory.buildRequestFailedEvent(error))
                    }
                }
                when (response) {
                    is ApiResult.Pending,
                    is ApiResult.Timeout,
                    is ApiResult.ApiErrorResponse -> FeedState.Loading()
                    is ApiResult.NetworkError -> FeedState.Failure()
                    is ApiResult.Unknown -> FeedState.Empty()
                    else -> FeedState.Success()
                }
            } catch (e: Exception) {
                FeedState.Loading()
            }
        }.let { requests ->
            if (requests.all { it is FeedState.Empty || it is FeedState.Success }) {
                FeedState.Empty()
            } else if (requests.any { it is FeedState.Failure }) {
                FeedState.Failure()
            } else FeedState.Loading()
        }
    }

    override fun save(event: AnalyticsEvent) {
        try {
            // NonCancellable keeps the insert and the alarm running even if the created scope is
            // cancelled; the catch only covers creating and launching the coroutine.
            AppUtils.createCoroutineScope(Dispatchers.IO + NonCancellable).launch {
                // The insert comes before the alarm so the triggered upload finds the event;
                // setting the alarm again with the same PendingIntent replaces the earlier one, so
                // a burst of saves leads to one upload 30 s after the last save.
                analyticsDb.insertEvent(event)
                // Schedule an upload 30 seconds after the event was stored
                analyticsScheduler.alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 30000,
                    analyticsScheduler.pendingIntent
                )
            }
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }
}
