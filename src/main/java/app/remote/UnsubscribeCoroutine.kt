/*
 * Unsubscribes one instance by sending an Unsubscribe message that names only its id, when a
 * socket exists, and then emitting Unsubscribed(instanceId). It leaves the status, the socket and
 * both shared subscription lists as they are, so the id stays in activeSubscriptions.
 */
package app.remote

import app.coroutines2.ErrorLogger
import app.maybe.RemoteEventAction
import com.torradex.actioncards.services.model.AACWebsocketClientMessage
import com.torradex.actioncards.services.model.AACWebsocketClientUnsubscribeBody

internal class UnsubscribeCoroutine(private val instanceId: String,private val client: RemoteEventClient) {
    suspend operator fun invoke() {
            ErrorLogger.log("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay.unsubscribe called. Instance id: $instanceId",
                                "Unsubscription sent by WebSockets")

// Construct the unsubscribe message
            val instanceIds = listOf(instanceId)
            // A null serialization sends an empty string.
            val unsubscribeMessage = AACWebsocketClientMessage.Unsubscribe(
            body = AACWebsocketClientUnsubscribeBody(instanceIds))

// Send the unsubscription message to the socket
        client.socket?.sendMessage(unsubscribeMessage.toJsonString() ?: "")

// Emit an Unsubscribed action for the specific instanceId
            client.eventFlow.emit(RemoteEventAction.Unsubscribed(instanceId))
    }
}
