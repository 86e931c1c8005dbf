/*
 * Adds a User-Agent header and a request-id header to every outgoing request. It logs the id and
 * path before the call, then the status, message and round-trip time afterwards. The id, agent
 * name and logger all come from the InterceptorProvider it is given.
 */
package app.config

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class RequestIdInterceptor (private val provider: InterceptorProvider): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = provider.traceparentProvider.getUserId()
        val path = chain.request().url.encodedPath
        provider.crashlyticsProvider.log("BNZAPI-Request-Id: $requestId for request $path")

        // Both headers are set with header(), which replaces any existing values rather than
        // adding duplicates.
        val retryResponse = chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", provider.userAgentProvider.getName())
                .header("BNZAPI-Request-Id", requestId)
                .build()
        )
        // Time is received minus sent, for example 1250 - 1000 gives 250ms. A failure while
        // logging is caught, so the response is still returned.
        try {
            provider.crashlyticsProvider.log(
                "BNZAPI-Request-Id: $requestId - Response-Code: ${retryResponse.code} " +
                        "Response-Message: ${retryResponse.message} " +
                        "Response-Time: ${retryResponse.receivedResponseAtMillis - retryResponse.sentRequestAtMillis}ms for $path"
            )
        } catch (e: Exception) {
            Logger.instance.logError(e)
        }
        return retryResponse
    }
}
