/*
 * Fetches the auth token from the SDK config within 5 seconds, and turns a timeout or an empty
 * token into an exception.
 */
package app.repository

import app.global.SdkGlobal
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import sdk.core.CancelledRequestException

open class BaseRepository {

    suspend fun getToken(
        forceRefresh: Boolean
    ): String {
        var token = ""
        try {
            withTimeout(5_000) {
                token = SdkGlobal.instance!!.config.getToken(forceRefresh)
            }
        } catch (e: TimeoutCancellationException) {
            // The timeout is rethrown as a plain Exception, so callers do not treat it as a
            // coroutine cancellation.
            throw Exception("Timeout getting token")
        }

        // An empty result aborts the caller's request instead of returning a blank token.
        if (token.isEmpty()) throw CancelledRequestException("API request has been cancelled as no JWT was provided.")

        return token
    }
}
