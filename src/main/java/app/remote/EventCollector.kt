/*
 * Handles every socket event for one RemoteEventClient. Lifecycle events set client.status and
 * forward close events. Text messages are parsed and routed by type into status changes, retry
 * counting and RemoteEventAction emissions. SubscribeCoroutine collects the socket's events with
 * this class, so emit runs inside that collect call. Opened leads to authentication through the
 * companion sendAuthentication. An AuthSuccess that is not a reauthentication then sends the
 * pending subscriptions.
 */
package app.remote

import app.coroutines2.ErrorLogger
import app.coroutines2.LogLevel
import app.maybe.RemoteEventAction
import app.twoway.SocketEvent
import app.util2.AppUtils
import com.torradex.actioncards.services.model.AACWebsocketServerCardUpdate
import com.torradex.actioncards.services.model.AACWebsocketServerErrorBody
import com.torradex.actioncards.services.model.AACWebsocketServerMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EventCollector(private val client: RemoteEventClient) : FlowCollector<SocketEvent> {

    override suspend fun emit(value: SocketEvent) {

        ErrorLogger.log("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay New Value $value")

        when (value) {
            is SocketEvent.Connecting -> {
                ErrorLogger.log("\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onInitialized")

                // Send any queued analytics messages
                if (client.analyticsQueue.isNotEmpty()) {
                    ErrorLogger.log("TwoWay analytics queue emptying")
                    // Messages queued before the socket was ready go out in order. The queue is
                    // cleared even if socket is null, so in that case they are dropped.
                    client.analyticsQueue.forEach { message -> client.socket?.sendMessage(message) }
                    client.analyticsQueue.clear()
                }
            }

            is SocketEvent.Opened -> {
                /** Authenticate with the server, or send the subscriptions if already authenticated. */
                RemoteEventClient.sendAuthentication(client)
            }

            is SocketEvent.Closing -> {
                // Only close codes 1011 and 1103 start a follow-up coroutine. Any other code just
                // leaves the status DISCONNECTED.
                val code = value.code

                client.status = ConnectionState.DISCONNECTED
                ErrorLogger.log("\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent onClosing $code", "Closing connection event by WebSockets")

                if (code == 1011) {
                    // Only the 1011 path counts a retry before launching its fallback. The 1103
                    // path leaves retryCount unchanged.
                    client.retryCount++
                    AppUtils.createCoroutineScope(client.dispatcher).launch(block = OnClosingFallbackCoroutine(client, null) as suspend CoroutineScope.() -> Unit)
                } else if (code == 1103) {
                    // Both follow-ups run in a fresh scope on the client's dispatcher, so emit
                    // returns without waiting for them.
                    AppUtils.createCoroutineScope(client.dispatcher).launch(block = OnClosingCoroutine(client, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            is SocketEvent.Closed -> {
                client.status = ConnectionState.DISCONNECTED
                ErrorLogger.log("\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onDisconnected")
                // emitEvent launches the emission rather than suspending here, so a slow collector
                // of eventFlow does not block socket event handling.
                client.emitEvent(RemoteEventAction.CloseEvent(false))
            }

            is SocketEvent.Failed -> {
                // A failure is treated like a normal close: the status is DISCONNECTED and
                // CloseEvent(false) is emitted, with no retry.
                client.status = ConnectionState.DISCONNECTED
                ErrorLogger.log("\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f TwoWay AACSDKRemoteEvent onError")
                client.emitEvent(RemoteEventAction.CloseEvent(false))
            }

            is SocketEvent.Message -> {
                val messageJson: String = value.text

                // Parse the JSON string into an object representing the Websocket message.
                val message: AACWebsocketServerMessage? = try {
                    // A null result and an Unsupported message both become null. They then reach
                    // the else branch below and are only logged.
                    AACWebsocketServerMessage.adapter.fromJson(messageJson)
                        .takeUnless { parsedMessage -> parsedMessage is AACWebsocketServerMessage.Unsupported }
                } catch (e: Exception) {
                    // A parse exception is logged, not rethrown, so a bad frame does not stop the
                    // collection of socket events.
                    ErrorLogger.logError("Failed to convert JSON string to a Websocket message object.", e)
                    null
                }

                when (message) {
                    // An Authentication message has been received from the server.
                    is AACWebsocketServerMessage.AuthSuccess -> {
                        // During a reauthentication the status becomes AUTHENTICATED and
                        // Reauthenticated is emitted, but pending subscriptions are not sent.
                        var sendSubscriptions = true
                        if (client.status == ConnectionState.REAUTHENTICATING) {
                            client.status = ConnectionState.AUTHENTICATED
                            client.emitEvent(RemoteEventAction.Reauthenticated)
                            sendSubscriptions = false
                        }

                        // This runs in both cases, so after any AuthSuccess the status is
                        // AUTHENTICATED.
                        client.status = ConnectionState.AUTHENTICATED

                        /** Don't send subscriptions if we are only reauthenticating */
                        if (sendSubscriptions) {
                            client.sendSubscriptions()
                        }

                        // Reset retry count once we have successfully authenticated
                        client.authRetryCount = 0
                        ErrorLogger.logDetails("String Message received by WebSockets",
                            messageJson,
                            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent - Status: ${client.status}",
                            LogLevel.DEBUG)
                    }

                    is AACWebsocketServerMessage.Error -> {
                        val errorBody: AACWebsocketServerErrorBody? = message.body

                        // A null body or an error type other than expired-token emits
                        // CloseEvent(false).
                        when (errorBody?.errorType) {
                            "expired-token" -> {
                                // Example outside reauthentication: count 0 becomes 1, then 1
                                // becomes 2, and a third expired-token, with the count at 2, emits
                                // AuthExpired. While REAUTHENTICATING the count keeps rising with
                                // no cap.
                                if (client.status == ConnectionState.REAUTHENTICATING || client.authRetryCount < 2) {
                                    client.authRetryCount++
                                } else {
                                    client.emitEvent(RemoteEventAction.AuthExpired)
                                }
                            }
                            else -> {
                                client.emitEvent(RemoteEventAction.CloseEvent(false))
                            }
                        }
                        ErrorLogger.logDetails("String Message received by WebSockets",
                            messageJson,
                            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent - Status: ${client.status}",
                            LogLevel.DEBUG)
                    }

                    // A token expiry update has been received from the server.
                    is AACWebsocketServerMessage.TokenExpiry -> {
                        // Both conditions must hold here. Outside REAUTHENTICATING, every
                        // TokenExpiry emits AuthExpired at once. While reauthenticating, the first
                        // two are only counted.
                        if (client.status == ConnectionState.REAUTHENTICATING && client.authRetryCount < 2) {
                            client.authRetryCount++
                        } else {
                            client.emitEvent(RemoteEventAction.AuthExpired)
                            // Only the branch that emits AuthExpired logs the message.
                            ErrorLogger.logDetails("String Message received by WebSockets",
                                messageJson,
                                "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent - Status: ${client.status}",
                                LogLevel.DEBUG)
                        }
                    }

                    // Card updates have been received from the server.
                    is AACWebsocketServerMessage.UpdateCards -> {
                        val updates: List<AACWebsocketServerCardUpdate>? = message.body?.updates
                        // With a null body or a null update list, nothing is emitted, but the
                        // message is still logged.
                        if (updates != null) {
                            client.emitEvent(RemoteEventAction.CardsUpdated(updates))
                        }
                        ErrorLogger.logDetails("String Message received by WebSockets",
                            messageJson,
                            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent - Status: ${client.status}",
                            LogLevel.DEBUG)
                    }

                    is AACWebsocketServerMessage.EventsProcessed -> {
                        ErrorLogger.log("\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay event-processed")
                        client.emitEvent(RemoteEventAction.EventsProcessed(message.body))
                        ErrorLogger.logDetails("String Message received by WebSockets",
                            messageJson,
                            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent - Status: ${client.status}",
                            LogLevel.DEBUG)
                    }

                    else -> {
                        ErrorLogger.logDetails("String Message received by WebSockets",
                            messageJson,
                            "\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f\u2666\ufe0f\ufe0f TwoWay MELTEVEXRemoteEvent - Status: ${client.status}",
                            LogLevel.DEBUG)
                    }
                }
            }

            is SocketEvent.Idle -> {
                throw NullPointerException()
            }
        }
    }
}
