/*
 * Wraps the feed, theme, card-action, notification-registration and analytics network calls behind
 * RemoteService and turns each HTTP reply into an ApiResult. Every call method fetches the service
 * from the RetrofitProvider, stamps the request with the device id, SDK version, user agent and
 * time zone, and then sorts the status code into four bands: 0–199 Informational, 200–299 Success,
 * 300–399 Redirection, and anything else ApiErrorResponse. Failures while building or sending a
 * request are logged and returned as ApiResult.Failure(0) rather than thrown. The one exception is
 * downloadStream, which has no catch. Only fetchTheme and fetchFeed turn reply bodies into
 * database entities, each carrying the reply's ETag.
 */
package app.remote

import android.os.Build
import com.torradex.actioncards.analytics.model.AnalyticEventForApi
import com.torradex.actioncards.analytics.model.AnalyticsEventList
import com.torradex.actioncards.analytics.model.AnalyticsEventListForApi
import com.torradex.actioncards.feed.data.model.CardResponseFormat
import com.torradex.actioncards.feed.repositories.DismissRequestBody
import com.torradex.actioncards.feed.repositories.OkResponse
import com.torradex.actioncards.feed.repositories.SnoozeRequestBody
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
import app.coroutines2.ErrorLogger
import app.global.SdkGlobal
import app.network2.RetrofitProvider
import app.data.db.StreamContainerEntity
import app.data.db.ThemeEntity
import sdk.core.DeviceIdProvider
import app.analytics4.JwtUtils
import app.maybe.ApiErrorBody
import app.maybe.ApiResult
import java.io.InputStream
import app.di4.AppKoinComponent
import org.threeten.bp.ZoneId

/**
 * The provider argument may be null, in which case the property below resolves one through Koin.
 * jwtUtil is used only to pull a claim out of the bearer token for error reports and feed
 * ownership.
 */
internal class HttpRemoteService(
    apiService: RetrofitProvider?,
    private val jwtUtil: JwtUtils,
) : RemoteService, AppKoinComponent {

    /**
     * This is declared null and never assigned here, so getZoneId always falls back to the device
     * zone.
     */
    private val zoneId: String? = null
    private val sdkVersion: String = "1.3.7"
    /**
     * This is built once per instance from the OS release and device model, for example "Android
     * 14; Pixel 7", and is sent with every request.
     */
    private val userAgent: String =
        "Android ${Build.VERSION.RELEASE}; ${Build.MODEL}"

    /**
     * The constructor parameter shadows this property inside the initializer. A non-null argument
     * wins, and only a null argument triggers the Koin lookup, so injected fakes are never
     * replaced.
     */
    private val apiService: RetrofitProvider =
        apiService ?: getKoin().get<RetrofitProvider>(RetrofitProvider::class, null, null)


    /**
     * This returns a region id such as "Europe/Berlin" from the system default whenever the field
     * is null, and it is recomputed on every call so a zone change on the device is picked up.
     */
    private fun getZoneId() = zoneId ?: ZoneId.systemDefault().toString()

    /**
     * The analytics methods differ from the card methods in two ways. They pass authorization
     * exactly as received, with no "Bearer " prefix added. They also take the host from SdkGlobal
     * instead of a parameter.
     */
    override suspend fun sendAnalyticsEvents(
        appId: String,
        authorization: String,
        events: AnalyticsEventList
    ): ApiResult {
        return try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent
            // If the SDK global has not been set up, the literal "unknown" is sent as the host
            // value instead of failing.
            val apiHost = SdkGlobal.instance?.apiHost ?: "unknown"

            // Each event is copied field by field into the API shape, so an empty list still
            // produces a request with an empty events array.
            val analyticEventList = events.events.map {
                AnalyticEventForApi(
                    eventName = it.eventName,
                    userId = it.userId,
                    properties = it.properties,
                    streamContext = it.streamContext,
                    cardContext = it.cardContext,
                    eventContext = it.eventContext,
                    hostContext = it.hostContext,
                    sdkContext = it.sdkContext,
                    identifier = it.identifier,
                    timestamp = it.timestamp,
                )
            }

            val eventList = AnalyticsEventListForApi(
                events = analyticEventList
            )

            // Only the status code of the reply is examined below. Any response body from the
            // analytics endpoint is ignored.
            val resp = feedApi.sendAnalyticsEvents(
                deviceId,
                sdkV,
                userAg,
                zoneId,
                authorization,
                apiHost,
                appId,
                eventList
            )

            val code = resp.response.code()
            ErrorLogger.log(message = "Analytics events Sent by Http")
            val errorBody = ApiErrorBody(
                statusCode = code,
                endPoint = "analytics",
                appId = appId
            )
            // Worked example: 204 gives Success carrying null, 302 gives Redirection, and 400 or
            // 503 fall to the else branch with the error body built above. A negative code would
            // also land there.
            when (code) {
                in 0..199 -> ApiResult.Informational
                in 200..299 -> {
                    ApiResult.Success<Any>(null)
                }

                in 300..399 -> ApiResult.Redirection
                else -> ApiResult.ApiErrorResponse(errorBody)
            }
        } catch (e: Exception) {
            // Every exception, including one from getService or the device id lookup, ends here.
            // Callers therefore see Failure(0) and never an exception.
            ErrorLogger.logError(e)
            ApiResult.Failure(0)
        }
    }

    /**
     * This follows the same path as sendAnalyticsEvents but converts the list with
     * toCustomEventListForApi and posts it to the custom-events call. Error reports still name the
     * "analytics" endpoint.
     */
    override suspend fun sendAnalyticsBatch(
        appId: String, authorization: String, events: AnalyticsEventList
    ): ApiResult {
        return try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent
            val apiHost = SdkGlobal.instance?.apiHost ?: "unknown"

            val eventList = events.toCustomEventListForApi()

            val resp = feedApi.sendCustomEvents(
                deviceId,
                sdkV,
                userAg,
                zoneId,
                authorization,
                apiHost,
                appId,
                eventList
            )

            val code = resp.response.code()
            ErrorLogger.log(message = "Custom events Sent by Http")
            val errorBody = ApiErrorBody(
                statusCode = code,
                endPoint = "analytics",
                appId = appId
            )
            when (code) {
                in 0..199 -> ApiResult.Informational
                in 200..299 -> {
                    ApiResult.Success<Any>(null)
                }

                in 300..399 -> ApiResult.Redirection
                else -> ApiResult.ApiErrorResponse(errorBody)

            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            ApiResult.Failure(0)
        }
    }


    /**
     * Only the request itself is guarded here. Status handling, header reading and entity building
     * run outside the try, so exceptions in those steps reach the caller.
     */
    override suspend fun fetchTheme(
        appId: String,
        cardInstanceId: String,  // id of the stream container
        authorization: String,
        apiHost: String
    ): ApiResult {
        // A failed send returns from the whole method at once, so resp is always a real reply
        // below.
        val resp = try {
            val feedApi = apiService.getService()
            val deviceIdd = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            feedApi.getTheme(
                deviceIdd,
                sdkV,
                userAg,
                zoneId,
                authorization,
                apiHost,
                appId,
                cardInstanceId
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            return ApiResult.Failure(0)
        }

        // The error body names the theme path with the container id, for example "theme/abc", and
        // is used only in the else branch.
        val code = resp.response.code()
        val errorBody = ApiErrorBody(
            statusCode = code,
            endPoint = "theme/$cardInstanceId",
            containerId = cardInstanceId,
            appId = appId
        )
        // The tag defaults to an empty string, so a ThemeEntity always has a non-null etag even
        // when the server sends none.
        var etag = ""
        try {
            // Headers are read regardless of the status code, but the tag only matters when a body
            // turns into an entity.
            val header = resp.response.headers().get("ETag")
            if (header != null) {
                etag = header
            }
        } catch (e: NullPointerException) {
            // without a header the tag stays empty
        }
        // A missing or unparsable body leaves themeEntity null, so a 2xx reply can still yield
        // Success(null). Callers must handle that case.
        val body = resp.data
        val themeEntity = body?.let {
            ThemeEntity(
                streamContainerId = cardInstanceId,
                theme = it,
                etag = etag
            )
        }
        ErrorLogger.log(message = "Theme received by Http")
        return when (code) {
            in 0..199 -> ApiResult.Informational
            in 200..299 -> {
                ApiResult.Success(themeEntity)
            }

            in 300..399 -> ApiResult.Redirection
            else -> ApiResult.ApiErrorResponse(errorBody)
        }
    }

    /**
     * Nothing is caught here, so network errors propagate to the caller. The returned stream is
     * not closed in this class, so the caller owns it and must close it.
     */
    override suspend fun downloadStream(url: String): InputStream {
        val feedApi = apiService.getService()
        return feedApi.downloadFile(url).byteStream()
    }

    /**
     * The three card-action calls share one pattern: prefix the token with "Bearer ", send, then
     * report Success holding the server's ok flag together with the container id.
     */
    override suspend fun submitCardResponse(
        appId: String, authorization: String, body: CardResponseFormat, containerId: String, apiHost: String
    ): ApiResult {
        // This writes into the caller's object before sending, so the passed body carries this
        // container id afterward even if the request fails.
        body.streamContainerId = containerId
        val resp = try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            feedApi.submitResponse(
                deviceId,
                sdkV,
                userAg,
                zoneId,
                "Bearer $authorization",
                apiHost,
                appId,
                body
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            return ApiResult.Failure(0)
        }

        val code = resp.response.code()
        ErrorLogger.log(message = "Send card Sent by Http")
        val localCardId = body.cardInstanceId
        // This runs outside the try block, so an exception from claim extraction reaches the
        // caller rather than becoming Failure.
        val token = jwtUtil.extractClaim(authorization)
        val errorBody = ApiErrorBody(
            statusCode = code,
            endPoint = "response",
            cardInstanceId = localCardId,
            token = token,
            appId = appId,
            containerId = containerId
        )
        return when (code) {
            in 0..199 -> ApiResult.Informational
            in 200..299 -> {
                // An empty 2xx body counts as ok = false rather than an error. For example, a 200
                // with no JSON gives Success(false).
                val result = resp.data?.ok ?: false
                ApiResult.Success(result, containerId = containerId)
            }

            in 300..399 -> ApiResult.Redirection
            else -> ApiResult.ApiErrorResponse(errorBody)
        }
    }

    /**
     * The etag argument is forwarded with the request and may be null. A 304 reply to such a
     * conditional fetch lands in the Redirection band, not Success.
     */
    override suspend fun fetchFeed(
        appId: String,
        authorization: String,
        apiHost: String,
        containerId: String,
        feedName: String,
        etag: String?
    ): ApiResult {
        // The claim is extracted before the try block, so a token that fails extraction throws to
        // the caller. The claim also becomes the userId stored with the feed.
        val token = jwtUtil.extractClaim(authorization)
        val resp = try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent
            feedApi.getFeed(
                deviceId,
                sdkV,
                userAg,
                zoneId,
                "Bearer $authorization",
                apiHost,
                feedName,
                appId,
                containerId,
                etag
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            return ApiResult.Failure(0)
        }

        val code = resp.response.code()
        val endPoint = "feed/$containerId"
        ErrorLogger.log(message = "Feed update Received by Http")
        val errorBody =

            ApiErrorBody(
                statusCode = code,
                endPoint = endPoint,
                containerId = containerId,
                token = token,
                appId = appId
            )

        // Only 2xx replies are turned into a StreamContainerEntity, and its etag comes from this
        // reply's header, falling back to an empty string.
        return when (code) {
            in 0..199 -> ApiResult.Informational
            in 200..299 -> {
                val body = resp.data
                val feedList = body?.let {
                    val etag = resp.response.headers().get("ETag") ?: ""
                    StreamContainerEntity(
                        containerId = containerId,
                        cardFeed = it,
                        etag = etag,
                        userId = token
                    )
                }
                // Success may carry null when the 2xx body was empty, in the same way fetchTheme
                // can.
                ApiResult.Success(feedList)
            }

            in 300..399 -> ApiResult.Redirection
            else -> ApiResult.ApiErrorResponse(errorBody)

        }
    }

    /**
     * The three registration methods send different payload types to different calls but share the
     * same result mapping. Their token extraction sits inside the try, so a bad token yields
     * Failure(0).
     */
    override suspend fun registerStreamContainers(
        appId: String,
        authorization: String,
        apiHost: String,
        body: StreamContainerNotificationRegistrationPayload
    ): ApiResult {
        return try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            val resp = feedApi.registerContainers(
                deviceId, sdkV, userAg, zoneId, "Bearer $authorization", apiHost, appId, body
            )

            val code = resp.response.code()
            ErrorLogger.log(message = "Registration for Stream Notifications Sent by Http")
            val token = jwtUtil.extractClaim(authorization)
            val errorBody =
                ApiErrorBody(
                    statusCode = code,
                    endPoint = "register-containers",
                    token = token,
                    appId = appId
                )
            when (code) {
                in 0..199 -> ApiResult.Informational
                in 200..299 -> {
                    // This rebuilds a fresh OkResponse so the Success value is never null, even
                    // when the reply has no body. In that case ok is false.
                    val okResponse = OkResponse(
                        ok =  resp.data?.ok ?: false,
                    )
                    ApiResult.Success(okResponse)
                }

                in 300..399 -> ApiResult.Redirection
                else -> ApiResult.ApiErrorResponse(errorBody)

            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            ApiResult.Failure(0)
        }
    }

    /**
     * This differs from registerStreamContainers only in the payload type and the service call.
     * Its error reports use the same "register-containers" endpoint name.
     */
    override suspend fun registerStreamContainersWithNotifications(
        appId: String,
        authorization: String,
        apiHost: String,
        body: StreamContainerNotificationRegistrationPayloadWithNotificationEnabled
    ): ApiResult {
        return try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            val resp = feedApi.registerContainersWithNotifications(
                deviceId, sdkV, userAg, zoneId, "Bearer $authorization", apiHost, appId, body
            )

            val code = resp.response.code()
            ErrorLogger.log(message = "Registration for Stream Notifications With Notification Enablement Sent by Http")
            val token = jwtUtil.extractClaim(authorization)
            val errorBody =
                ApiErrorBody(
                    statusCode = code,
                    endPoint = "register-containers",
                    token = token,
                    appId = appId
                )
            when (code) {
                in 0..199 -> ApiResult.Informational
                in 200..299 -> {
                    val okResponse = OkResponse(
                        ok = resp.data?.ok ?: false
                    )
                    ApiResult.Success(okResponse)
                }

                in 300..399 -> ApiResult.Redirection
                else -> ApiResult.ApiErrorResponse(errorBody)

            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            ApiResult.Failure(0)
        }
    }

    /**
     * Error reports from this method use the "register" endpoint name, which keeps them apart from
     * the container registrations.
     */
    override suspend fun registerNotifications(
        appId: String,
        authorization: String,
        apiHost: String,
        body: NotificationRegistrationPayload
    ): ApiResult {
        return try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            val resp = feedApi.register(
                deviceId, sdkV, userAg, zoneId, "Bearer $authorization", apiHost, appId, body
            )

            val code = resp.response.code()
            ErrorLogger.log(message = "Registration for Notifications Sent by Http")
            val token = jwtUtil.extractClaim(authorization)
            val errorBody =
                ApiErrorBody(
                    statusCode = code,
                    endPoint = "register",
                    token = token,
                    appId = appId
                )
            when (code) {
                in 0..199 -> ApiResult.Informational
                in 200..299 -> {
                    val okResponse = OkResponse(
                        ok = resp.data?.ok ?: false
                    )
                    ApiResult.Success(okResponse)
                }

                in 300..399 -> ApiResult.Redirection
                else -> ApiResult.ApiErrorResponse(errorBody)

            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            ApiResult.Failure(0)
        }
    }

    /**
     * Card and container ids go into the request body, and the container id also tags both the
     * Success and the error body.
     */
    override suspend fun dismissCard(
        appId: String,
        authorization: String,
        cardInstanceId: String,
        streamContainerId: String,
        apiHost: String
    ): ApiResult {
        val resp = try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            feedApi.dismissCard(
                deviceId,
                sdkV,
                userAg,
                zoneId,
                "Bearer $authorization",
                apiHost,
                appId,
                DismissRequestBody(
                    cardInstanceId = cardInstanceId,
                    streamContainerId = streamContainerId
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            return ApiResult.Failure(0)
        }

        val code = resp.response.code()
        ErrorLogger.log(message = "Dismiss card Sent by Http")
        val token = jwtUtil.extractClaim(authorization)
        val errorBody =
            ApiErrorBody(
                statusCode = code,
                endPoint = "dismiss",
                containerId = streamContainerId,
                token = token,
                cardInstanceId = cardInstanceId,
                appId = appId
            )
        // The result mapping is identical to submitCardResponse: a missing body means
        // Success(false) tagged with streamContainerId.
        return when (code) {
            in 0..199 -> ApiResult.Informational
            in 200..299 -> {
                val result = resp.data?.ok ?: false
                ApiResult.Success(result, containerId = streamContainerId)
            }

            in 300..399 -> ApiResult.Redirection
            else -> ApiResult.ApiErrorResponse(errorBody)

        }
    }

    /**
     * snoozeDuration is passed through unchanged as the request's interval, and no format check is
     * done here.
     */
    override suspend fun snoozeCard(
        appId: String,
        authorization: String,
        cardInstanceId: String,
        snoozeDuration: String,
        streamContainerId: String,
        apiHost: String
    ): ApiResult {
        val resp = try {
            val feedApi = apiService.getService()
            val deviceId = DeviceIdProvider.getDeviceId()
            val zoneId = getZoneId()
            val sdkV = sdkVersion
            val userAg = userAgent

            feedApi.snoozeCard(
                deviceId,
                sdkV,
                userAg,
                zoneId,
                "Bearer $authorization",
                apiHost,
                appId,
                SnoozeRequestBody(
                    cardInstanceId = cardInstanceId,
                    interval = snoozeDuration,
                    streamContainerId = streamContainerId
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            return ApiResult.Failure(0)
        }

        val code = resp.response.code()
        ErrorLogger.log(message = "Snooze card Sent by Http")
        val token = jwtUtil.extractClaim(authorization)
        val errorBody =
            ApiErrorBody(
                statusCode = code,
                endPoint = "snooze",
                containerId = streamContainerId,
                token = token,
                cardInstanceId = cardInstanceId,
                appId = appId
            )
        return when (code) {
            in 0..199 -> ApiResult.Informational
            in 200..299 -> {
                // Success is reported whenever the status is 2xx. Whether the snooze took effect
                // is only shown by the ok flag it carries.
                val result = resp.data?.ok ?: false
                ApiResult.Success(result, containerId = streamContainerId)
            }

            in 300..399 -> ApiResult.Redirection
            else -> ApiResult.ApiErrorResponse(errorBody)

        }
    }
}
