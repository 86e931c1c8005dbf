/*
 * Ends the whole remote event session. It sends one Unsubscribe naming every active instance id,
 * then marks the client DISCONNECTED, empties both shared subscription lists and zeroes the two
 * retry counters. After that it closes and drops the socket and emits CloseEvent(false) on the
 * client's event flow. Other state is reset even when there is no socket to send through.
 */
package app.remote

import app.coroutines2.ErrorLogger
import app.maybe.RemoteEventAction
import com.torradex.actioncards.services.model.AACWebsocketClientMessage
import com.torradex.actioncards.services.model.AACWebsocketClientUnsubscribeBody

internal class DisconnectCoroutine(private val client: RemoteEventClient) {

    suspend operator fun invoke() {
            ErrorLogger.log("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.unsubscribe called. Items ${RemoteEventClient.activeSubscriptions.size} Elems: ${RemoteEventClient.activeSubscriptions}",
                                        "Unsubscription sent by WebSockets")

// Prepare and send unsubscription message
            val unsubscribeMessage = AACWebsocketClientMessage.Unsubscribe(
                body = AACWebsocketClientUnsubscribeBody(RemoteEventClient.activeSubscriptions.map { it.instanceId }))
                                            // The id list is read before the lists are cleared
                                            // below, so these two steps cannot swap. A null
                                            // serialization sends an empty string.
                                            client.socket?.sendMessage(unsubscribeMessage.toJsonString() ?: "")

// Reset client state and clear subscription collections
            client.status = ConnectionState.DISCONNECTED

                // These lists live in the RemoteEventClient companion, so clearing them affects
                // every client instance.
                RemoteEventClient.activeSubscriptions.clear()
                RemoteEventClient.pendingSubscriptions.clear()
                                                                client.retryCount = 0 // Reset retry count
                                                                client.authRetryCount = 0 // Reset auth retry count

                // Close and release the underlying WebSocket
                client.socket?.let { socket ->
                    socket.socket?.close(1000, "Normal session close.")
                    // close starts a normal-closure handshake, and cancel then drops the
                    // connection without waiting for it.
                    socket.socket?.cancel()
                    socket.socket = null
                }
                // With socket back at null, the next InitializeCoroutine call builds a fresh one.
                client.socket = null

// Emit a CloseEvent
            client.eventFlow.emit(RemoteEventAction.CloseEvent(false))
    }
}
