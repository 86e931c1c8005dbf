package app.websocket

import app.twoway.WebSocketClient
import okhttp3.OkHttpClient
import okhttp3.Request
import sdk.core.DeviceIdProvider

/**
 * Builds the two-way socket client for the SDK's API host, from the shared HTTP builder and request
 * builder.
 */
class SocketBuilder(
    private val httpClientBuilder: OkHttpClient.Builder,
    private val requestBuilder: Request.Builder,
) {
    fun build(): WebSocketClient {
        val builder = WebSocketClient.Builder()
        builder.httpClientBuilder = httpClientBuilder
        builder.requestBuilder = requestBuilder
        builder.webSocketUrl = DeviceIdProvider.deviceId()
        return builder.build()
    }
}
