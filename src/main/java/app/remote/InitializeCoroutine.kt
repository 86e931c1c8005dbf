/*
 * Builds the client's socket, but only when none exists yet. On a build failure the socket stays
 * null, the exception is reported wrapped as InvalidApiHostException, and CloseEvent(true) is
 * emitted. Every other close path in this package emits false instead.
 */
package app.remote

import app.coroutines2.ErrorLogger
import app.maybe.RemoteEventAction
import app.websocket.SocketBuilder
import sdk.core.InvalidApiHostException

internal class InitializeCoroutine(private val client: RemoteEventClient) {
    suspend operator fun invoke() {
        if (client.socket == null) {
            // Build the socket to listen to events.
            try {
                val socket = SocketBuilder(client.httpService.builder, client.requestBuilder)
                client.socket = socket.build()
            } catch (e: Exception) {
                ErrorLogger.report(InvalidApiHostException(e))
                client.eventFlow.emit(RemoteEventAction.CloseEvent(true))
            }
        }
    }
}
