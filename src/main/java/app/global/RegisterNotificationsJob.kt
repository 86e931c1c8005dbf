/*
 * Registers an owner's push token and device ID for notifications, sends the body of any API error
 * response to analytics, then gives the caller the result as a registration callback.
 */
package app.global

import app.coroutines2.toRegistrationCallback
import app.global.MELTEVEXNotifications as NotificationRegistrar
import app.maybe.ApiResult
import com.torradex.actioncards.sdk.notifications.MELTEVEXRegistrationCallback

class RegisterNotificationsJob(
    private val repository: NotificationRegistrar,
    private val ownerId: String,
    private val pushToken: String,
    private val deviceId: String,
    private val callback: ((MELTEVEXRegistrationCallback) -> Unit)?
) {
    suspend fun execute() {
        val result = repository.repository.registerForNotification(ownerId, pushToken, deviceId)

        if (result is ApiResult.ApiErrorResponse) {
            result.body?.let { repository.miniAACAnalytics.trackError(it) }
        }

        // Runs after success and failure alike, and is skipped when no callback was given.
        callback?.invoke(result.toRegistrationCallback())
    }
}
