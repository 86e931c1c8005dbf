/*
 * Connects this repository to a bound event service and then opens its websockets. When the
 * service binds, its binder supplies the event service, which is stored on the repository before
 * websocket opening is launched. Disconnection is ignored.
 */
package app.repository

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.util2.AppUtils.Companion.createCoroutineScope
import io.atomic.twoway.MELTEVEXRemoveEventService
import kotlinx.coroutines.launch
import sdk.core.ActionCardsContainer

internal class WebsocketServiceConnection(
    private val repository: CardFeedRepository,
    private val request: ActionCardsContainer,
) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        val binder = service as MELTEVEXRemoveEventService.LocalBinder
        // Each `!!` throws if the binder's service or the object from `get()` is null, so binding
        // fails instead of leaving `eventService` null.
        val eventService = binder.service!!.get()!!
        repository.eventService = eventService
        // The assignment comes before the launch so that `openWebSockets` can read `eventService`.
        // `WebsocketUpdatesCollector.collect` does nothing while it is null.
        createCoroutineScope(repository.dispatcher).launch {
            repository.openWebSockets(request)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
