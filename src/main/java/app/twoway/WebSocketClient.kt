/*
 * Exposes an OkHttp web socket as a cold Flow of SocketEvent, so each collection of events opens
 * its own socket. SocketListener turns OkHttp callbacks into events on that collection's channel.
 * The socket field is filled only on open, and sendMessage uses the last socket stored there.
 * Builder adds a 30-second ping interval and the URL before constructing the client.
 */
package app.twoway

import app.coroutines2.ErrorLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

class WebSocketClient(
        val client: OkHttpClient,
        val request: Request) {

    /**
     * Null until the first onOpen and not reset on close or failure in this class.
     */
    var socket: WebSocket? = null

    val events: Flow<SocketEvent> = callbackFlow {
        val listener = SocketListener(this@WebSocketClient, this)
        val webSocket = client.newWebSocket(request, listener)

        // Sent after newWebSocket returns, so it precedes any event from the listener's callbacks.
        trySendBlocking(SocketEvent.Connecting)

        // Cancelling the collector cancels the socket created by this collection.
        awaitClose { webSocket.cancel() }

    }
        .also {
            // The flows returned by these operators are not kept; the flow above is exposed as is
            it.buffer(Channel.CONFLATED)
            it.debounce(300L)
        }

    fun sendMessage(
        message: String
    ) {
        // send returns a non-null Boolean, so the elvis branch runs only when socket is null.
        socket?.send(message) ?: ErrorLogger.DefaultErrorReporter.log("$message\u2660\ufe0f\u2660\ufe0f\u274c\ufe0f\ufe0f TwoWay Couldn't send: ")
        ErrorLogger.DefaultErrorReporter.log("$message\u2660\ufe0f TwoWay send: ")
    }

    /**
     * All three properties must be set before build, or it throws
     * UninitializedPropertyAccessException.
     */
    class Builder {
        lateinit var httpClientBuilder: OkHttpClient.Builder
        lateinit var requestBuilder: Request.Builder
        lateinit var webSocketUrl: String

        fun build(): WebSocketClient {
            // OkHttp pings the server every 30 seconds and fails the socket if a pong does not
            // come back.
            val client = httpClientBuilder.pingInterval(30L, TimeUnit.SECONDS).build()
            val request = requestBuilder.url(webSocketUrl).build()

            return WebSocketClient(client, request)
        }
    }

    /**
     * One instance per collection, writing to that collection's producer channel.
     */
    private class SocketListener(
        private val client: WebSocketClient,
        private val channel: ProducerScope<SocketEvent>
    ) : WebSocketListener() {

        override fun onClosed(
                webSocket: WebSocket,
                code: Int,
                reason: String
        ) {
            super.onClosed(webSocket, code, reason)
            channel.trySendBlocking(SocketEvent.Closed)
            // Closing the channel ends the collection normally, which then runs the awaitClose
            // cancel.
            channel.close()
            ErrorLogger.DefaultErrorReporter.log("\u2663\ufe0f TwoWay onClosed")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            channel.trySendBlocking(SocketEvent.Closing(code))
            ErrorLogger.DefaultErrorReporter.log("$reason\u2663\ufe0f TwoWay onClosing: ")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Errors while logging or reporting are caught, so Failed is still emitted and the
            // channel closed.
            try {
                super.onFailure(webSocket, t, response)
                ErrorLogger.DefaultErrorReporter.log("\u2663\ufe0f TwoWayListener onFailure: $response ${t.message}")
                ErrorLogger.DefaultErrorReporter.report(t)
            } catch (e: Exception) {
                ErrorLogger.DefaultErrorReporter.report(e)
            }
            channel.trySendBlocking(SocketEvent.Failed)
            channel.close()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            channel.trySendBlocking(SocketEvent.Message(text))
            ErrorLogger.DefaultErrorReporter.log("$text\u2663\ufe0f TwoWay onMessage String ")
        }

        /**
         * Binary frames are only logged and never emitted as events.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            ErrorLogger.DefaultErrorReporter.log("\u2663\ufe0f TwoWay onMessage ByteString")
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // Stored before Opened is emitted, so a collector reacting to Opened can already call
            // sendMessage.
            client.socket = webSocket
            ErrorLogger.DefaultErrorReporter.log("\u2663\ufe0f TwoWay onOpen")
            channel.trySendBlocking(SocketEvent.Opened)
        }
    }
}
