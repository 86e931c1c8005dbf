/*
 * Holds one analytics event in the JSON form read and written by the generated Moshi adapter: an
 * event name, a user id, optional properties and context objects, a required SDK context, an id
 * and a timestamp. It has the same JSON keys as AnalyticsEvent, minus siteId and eventType.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.UUID

/**
 * The defaults for identifier and timestamp are worked out each time an instance is built without
 * them. Each such event gets a fresh random UUID and the current UTC time, cut to whole seconds
 * and formatted as ISO date-time.
 */
@JsonClass(generateAdapter = true)
internal data class AnalyticEventForApi(

    @Json(name = "analyticsEvent")
    val eventName: String,

    @Json(name = "endUserId")
    val userId: String,

    @Json(name = "properties")
    val properties: Properties? = Properties(),

    @Json(name = "streamContext")
    val streamContext: StreamContext? = null,

    @Json(name = "cardContext")
    val cardContext: CardContext? = null,

    @Json(name = "eventContext")
    val eventContext: EventContext = EventContext(),

    @Json(name = "hostContext")
    val hostContext: HostContext? = HostContext(),

    @Json(name = "sdkContext")
    val sdkContext: SdkContext,

    @Json(name = "id")
    val identifier: String = UUID.randomUUID().toString(),

    @Json(name = "timestamp")
    val timestamp: String = OffsetDateTime.now(Clock.systemUTC()).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_DATE_TIME)

)
