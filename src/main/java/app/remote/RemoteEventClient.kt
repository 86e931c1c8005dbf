/*
 * Holds the state of one remote event session and the calls that drive it. Subscription requests
 * wait in pendingSubscriptions and move to activeSubscriptions when sendSubscriptions writes them
 * to the socket. Both lists live in the companion, so every client instance shares them.
 * EventCollector and the coroutine classes read and write the fields here directly. emitEvent and
 * initialize launch their work on the injected dispatcher and return at once.
 */
package app.remote

import app.network.HttpClients
import app.util2.AppUtils
import com.torradex.actioncards.services.model.AACWebsocketClientMessage
import com.torradex.actioncards.services.model.AACWebsocketClientSubscription
import com.torradex.actioncards.services.model.AACWebsocketClientSubscriptionBody
import app.maybe.RemoteEventAction
import app.maybe.SubscriptionFilters
import app.twoway.WebSocketClient
import filters.StreamFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import java.util.concurrent.Executors

internal class RemoteEventClient(internal val httpService: HttpClients,
                                 internal val requestBuilder: Request.Builder,
                                 internal val dispatcher: CoroutineDispatcher) {
    companion object {
        // Subscriptions already sent to the server
        internal val activeSubscriptions: ArrayList<StreamInstanceIds> = ArrayList()
        // Subscriptions waiting to be sent to the server
        internal val pendingSubscriptions: ArrayList<StreamInstanceIds> = ArrayList()

        @JvmStatic
        fun sendAuthentication(client: RemoteEventClient) {
            // When already authenticated, as after the socket reopens, only the pending
            // subscriptions are sent. Otherwise an Auth message carrying the current token goes
            // out and both retry counters restart at zero.
            if (client.status == ConnectionState.AUTHENTICATED) {
                client.sendSubscriptions()
            } else {
                val authMessage = AACWebsocketClientMessage.Auth(client.token).toJsonString() ?: ""
                client.socket?.sendMessage(authMessage)
                client.retryCount = 0
                client.authRetryCount = 0
            }
        }
    }

    /**
     * This stays null until InitializeCoroutine builds the socket, and DisconnectCoroutine sets it
     * back to null.
     */
    @JvmField internal var socket: WebSocketClient? = null
    @JvmField internal var retryCount = 0
    @JvmField internal var authRetryCount = 0
    @JvmField internal var lastActivityTime = 0L
    /**
     * SubscribeCoroutine overwrites this on each subscribe, and sendAuthentication reads it.
     */
    @JvmField internal var token = ""
    @JvmField internal var status: ConnectionState = ConnectionState.DISCONNECTED
    /**
     * A MutableSharedFlow with default settings has no replay and no buffer. A direct emit
     * suspends until every subscriber has the value, and a value emitted with no subscribers is
     * lost.
     */
    internal val eventFlow = MutableSharedFlow<RemoteEventAction>()
    internal val sharedEventFlow = eventFlow
    /**
     * The thread is a daemon, so this single-thread dispatcher does not keep the JVM running.
     */
    internal val scheduler = Executors.newScheduledThreadPool(1) { Thread(it, "TwoWay").apply { isDaemon = true } }
        .asCoroutineDispatcher()

    // Messages waiting to be sent once the socket has been initialized
    @JvmField internal val analyticsQueue: ArrayList<String> = ArrayList()

    fun emitEvent(action: RemoteEventAction) {
        // Each call runs in its own new coroutine, so when two calls come close together, the
        // dispatcher decides which value reaches collectors first.
        val scope = AppUtils.createCoroutineScope(dispatcher)
        scope.launch { eventFlow.emit(action) }
    }

    /** Builds the socket on the client's dispatcher, unless one exists. */
    internal fun initialize() {
        AppUtils.createCoroutineScope(dispatcher).launch { InitializeCoroutine(this@RemoteEventClient)() }
    }

    /** Queues a subscription to a container's instance and starts the socket if it is idle. */
    internal suspend fun subscribe(token: String?, containerId: String?, instanceId: String?, filters: List<StreamFilter> = emptyList()) =
        SubscribeCoroutine(this, token ?: "", containerId ?: "", instanceId ?: "", filters)()

    internal fun sendSubscriptions() {
        // One Subscribe message carries every pending entry. With an empty pending list, a message
        // with an empty subscription list is still sent.
        val newSubscriptions = pendingSubscriptions.map { item ->
            AACWebsocketClientSubscription(item.containerId, item.instanceId, item.filter?.let { SubscriptionFilters(it) })
        }

        val message = AACWebsocketClientMessage.Subscribe(AACWebsocketClientSubscriptionBody(newSubscriptions))
        socket?.sendMessage(message.toJsonString() ?: "")

        // Entries move to the active list right after the send, and the pending list is left
        // empty.
        activeSubscriptions.addAll(pendingSubscriptions)
        pendingSubscriptions.clear()
    }
}
