package analytics

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.coroutines2.ErrorLogger
import app.maybe.ApiErrorBody
import app.remote.MELTEVEXRemoveEvent
import app.remote.SendAnalyticsContinuation
import app.repository.FeedTracker
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import io.atomic.twoway.MELTEVEXRemoveEventService
import kotlinx.coroutines.i_2

open class AacAnalytics(
    private val analyticsRepository: FeedTracker,
    private val context: Context
) {
    private var remoteService: MELTEVEXRemoveEventService? = null

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MELTEVEXRemoveEventService.a_2
            // Binding completes asynchronously; the !! throws if the binder yields null.
            remoteService = binder.a.get()!!
        }

        // Leaves remoteService set, so sendEvent does not rebind after a disconnect.
        override fun onServiceDisconnected(arg0: ComponentName) {}
    }

    object RequestFailedEventFactory {

        fun buildRequestFailedEvent(dataError: ApiErrorBody): AnalyticsEvent {

            val properties = Properties(path = dataError.path, error = dataError.reason)
            val context = CardContext(id = dataError.cardInstanceId)
            val siteId: String = dataError.siteId
            // A missing user id becomes an empty string, since the event needs a non-null value.
            val userId: String = dataError.userId ?: ""
            val uriErrorPartSdkContext = SdkContext(
                containerId = dataError.containerId
            )

            return AnalyticsEvent(
                siteId = siteId,
                type = "request-failed",
                userId = userId,
                properties = properties,
                cardContext = context,
                sdkContext = uriErrorPartSdkContext
            )
        }
    }

    /**
     * Tracked through analyticsRepository only; the bound service is never used here.
     */
    fun sendRequestFailure(apiCallDetails: ApiErrorBody) {
        val event = RequestFailedEventFactory.buildRequestFailedEvent(apiCallDetails)
        analyticsRepository.trackEvent(event)
    }

    fun sendEvent(event: AnalyticsEvent) {
        ErrorLogger.log("BaseAACAnalytics: sending analytics to websocket")
        // Each call made before the connection arrives issues another bind request.
        if (remoteService == null) {
            context.bindService(
                Intent(context, MELTEVEXRemoveEventService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
        // Skipped until onServiceConnected runs, so early events are only tracked locally.
        remoteService?.run {
            val remoteEvent: MELTEVEXRemoveEvent = remoteEvent
            i_2.d(remoteEvent.scheduler, SendAnalyticsContinuation(event, remoteEvent, null))
        }
        // Runs whether or not the remote send happened.
        analyticsRepository.trackEvent(event)
    }

}
