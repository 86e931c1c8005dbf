/*
 * Registers a push token with the remote service, either for stream containers with user id and
 * interest keywords, or for the device by type. Each method fetches a token and calls the API with
 * the provider's device id and the session id, or an empty string when no SdkGlobal instance
 * exists. It logs the outcome from the OkResponse flag and returns the API result unchanged. Any
 * exception is logged and becomes Failure(0).
 */
package app.repository

import com.torradex.actioncards.feed.repositories.OkResponse
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
import app.coroutines2.ErrorLogger
import app.global.SdkGlobal
import app.maybe.ApiResult
import app.remote.RemoteService
import sdk.core.DeviceIdProvider

class NotificationRepository(private val api: RemoteService) : BaseRepository(), CardActionApi {

    override suspend fun registerStreamForNotification(
        pushToken: String,
        userId: String,
        interestKwds: List<String>,
        notificationEnabled: Boolean?
    ): ApiResult =
        try {
            val token = getToken(false)
            // A null notificationEnabled selects the payload type without a notification flag; any
            // non-null value, true or false, is sent in the flagged payload.
            val response = if (notificationEnabled != null) {
                api.registerStreamContainersWithNotifications(
                    DeviceIdProvider.getId(),
                    token,
                    SdkGlobal.instance?.sessionId ?: "",
                    StreamContainerNotificationRegistrationPayloadWithNotificationEnabled(
                        pushToken,
                        userId,
                        interestKwds,
                        notificationEnabled
                    )
                )
            } else {
                api.registerStreamContainers(
                    DeviceIdProvider.getId(),
                    token,
                    SdkGlobal.instance?.sessionId ?: "",
                    StreamContainerNotificationRegistrationPayload(pushToken, userId, interestKwds)
                )
            }
            // Success data is cast to OkResponse, so any other data, null included, throws and the
            // catch turns it into Failure(0); non-Success results are returned without logging.
            if (response is ApiResult.Success<*> && (response.data as OkResponse).ok) {
                ErrorLogger.info("Successfully registered streams for notifications")
            } else if (response is ApiResult.Success<*>) {
                ErrorLogger.error(Error("Could not register streams for notifications without error"))
            }
            response
        } catch (e: Exception) {
            // Only the exception message is logged; exceptions from getToken are caught here too.
            ErrorLogger.error(Error("Could not register streams for notifications with error: ${e.message}"))
            ApiResult.Failure(0)
        }

    override suspend fun registerForNotification(pushToken: String, type: String, deviceId: String): ApiResult =
        try {
            val token = getToken(false)
            // The deviceId argument goes only into the payload, while the request's device id
            // comes from DeviceIdProvider, so the two values can differ.
            val response = api.registerNotifications(
                DeviceIdProvider.getId(),
                token,
                SdkGlobal.instance?.sessionId ?: "",
                NotificationRegistrationPayload(type, deviceId, pushToken)
            )
            if (response is ApiResult.Success<*> && (response.data as OkResponse).ok) {
                ErrorLogger.info("Successfully registered device for notifications")
            } else if (response is ApiResult.Success<*>) {
                ErrorLogger.error(Error("Could not register device for notifications without error"))
            }
            response
        } catch (e: Exception) {
            ErrorLogger.error(Error("Could not register device for notifications with error: ${e.message}"))
            ApiResult.Failure(0)
        }
}
