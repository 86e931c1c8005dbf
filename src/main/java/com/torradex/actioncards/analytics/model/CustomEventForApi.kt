package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Represents a custom event that is sent to the API
 */
@JsonClass(generateAdapter = true)
internal data class CustomEventForApi (
    @Json(name = "eventName")
    val eventName: String,

    @Json(name = "eventType")
    val eventType: String = "custom",

    @Json(name = "endUserId")
    val userId: String,

    @Json(name = "properties")
    val customEventProperties: Map<String, Any>? = null,

    @Json(name = "streamContext")
    val streamContext: StreamContext? = null,

    @Json(name = "cardContext")
    val cardContext: CardContext? = null,

    @Json(name = "eventContext")
    val eventContext: EventContext = EventContext(),

    @Json(name = "sdkContext")
    val sdkContext: SdkContext,

    @Json(name = "id")
    val identifier: String = UUID.randomUUID().toString(),

    @Json(name = "timestamp")
    val timestamp: String = DateTimeFormatter.ISO_DATE_TIME.format(
        OffsetDateTime.now(Clock.systemUTC()).truncatedTo(ChronoUnit.SECONDS) // Truncated to seconds
    )
)
