/*
 * Registers a stream key and token for notifications through the repository, reports any error
 * body to analytics and the error log, and passes the result, converted by toRegistrationCallback,
 * to the optional callback.
 */
package app.global

import app.coroutines2.toRegistrationCallback
import app.coroutines2.ErrorLogger
import app.maybe.ApiResult
import com.torradex.actioncards.sdk.notifications.MELTEVEXRegistrationCallback
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class RegisterStreamSuspend(
    private val outer: MELTEVEXNotifications,
    private val streamKey: String,
    private val token: String,
    private val tags: List<String>,
    private val override: Boolean?,
    private val callback: ((MELTEVEXRegistrationCallback) -> Unit)?
) {
    suspend fun run() {
        // NonCancellable lets the request, error tracking and callback finish even if the calling
        // coroutine is cancelled.
        withContext(NonCancellable) {
            val result = outer.repository.registerStreamForNotification(streamKey, token, tags, override)
            // Only ApiErrorResponse and ApiFailure carry an error body; every other result leaves
            // error null.
            val error = when (result) {
                is ApiResult.ApiErrorResponse -> result.body
                is ApiResult.ApiFailure -> result.body
                else -> null
            }
            // tell analytics about errors
            if (error != null) {
                outer.miniAACAnalytics.trackError(error)
                ErrorLogger.DefaultErrorReporter.log("registerStreamForNotifications failed with $result")
            }
            // convert the result to the callback we need
            callback?.invoke(result.toRegistrationCallback())
        }
    }
}
