/*
 * Saves analytics events through the FeedTracker repository and, once a MELTEVEXRemoveEventService
 * is bound, also hands them to that service's remote event client. Request failures come in
 * through sendRequestFailure, which builds a "request-failed" event from an ApiErrorBody and only
 * saves it. Other events go through sendEvent. The remoteService field is shared state that the
 * connection callback fills in later, so sendEvent calls made before the bind completes are saved
 * but not sent remotely.
 */
package analytics

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.coroutines2.ErrorLogger
import app.maybe.ApiErrorBody
import app.remote.RemoteEventClient as MELTEVEXRemoveEvent
import app.remote.SendAnalyticsContinuation
import app.repository.FeedTracker
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import io.atomic.twoway.MELTEVEXRemoveEventService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class AacAnalytics(
    private val analyticsRepository: FeedTracker,
    private val context: Context
) {
    private var remoteService: MELTEVEXRemoveEventService? = null

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MELTEVEXRemoveEventService.LocalBinder
            remoteService = binder.service!!.get()!!
        }

        override fun onServiceDisconnected(className: ComponentName) {}
    }

    object RequestFailedEventFactory {

        internal fun buildRequestFailedEvent(dataError: ApiErrorBody): AnalyticsEvent {

            val properties = Properties(path = dataError.endPoint, statusCode = dataError.statusCode)
            val context = CardContext(cardInstanceId = dataError.cardInstanceId)
            // A missing app id or token becomes an empty string, so siteId and userId are never
            // null.
            val siteId: String = dataError.appId ?: ""
            val userId: String = dataError.token ?: ""
            val uriErrorPartSdkContext = SdkContext(
                containerId = dataError.containerId
            )

            return AnalyticsEvent(
                siteId = siteId,
                eventName = "request-failed",
                userId = userId,
                properties = properties,
                cardContext = context,
                sdkContext = uriErrorPartSdkContext
            )
        }
    }

    fun sendRequestFailure(apiCallDetails: ApiErrorBody) {
        val event = RequestFailedEventFactory.buildRequestFailedEvent(apiCallDetails)
        analyticsRepository.save(event)
    }

    internal fun sendEvent(event: AnalyticsEvent) {
        ErrorLogger.log("BaseAACAnalytics: sending analytics to websocket")
        // bindService only starts the connection. remoteService stays null until
        // onServiceConnected runs, so this call skips the remote send, and each call asks for a
        // bind again until then.
        if (remoteService == null) {
            context.bindService(
                Intent(context, MELTEVEXRemoveEventService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
        remoteService?.run {
            val remoteEvent: MELTEVEXRemoveEvent = remoteEvent
            // The send runs in a new coroutine on the client's scheduler, so sendEvent returns
            // without waiting for it.
            CoroutineScope(remoteEvent.scheduler).launch(block = SendAnalyticsContinuation(event, remoteEvent, null) as suspend CoroutineScope.() -> Unit)
        }
        // The event is saved whether or not a remote send was launched.
        analyticsRepository.save(event)
    }

}
