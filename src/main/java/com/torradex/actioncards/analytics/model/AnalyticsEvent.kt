package com.torradex.actioncards.analytics.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.UUID

/**
 * Stored as rows of analytics_event keyed by identifier, which defaults to a new UUID per
 * instance, so each event gets its own row. Embedded contexts store their fields as columns of
 * this same table. The timestamp defaults to the current UTC time to the second.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "analytics_event")
open class AnalyticsEvent(
    val siteId: String = "",
    @Json(name = "analyticsEvent")
    val eventName: String,

    @Json(name = "endUserId")
    val userId: String,

    @Json(name = "properties")
    @Embedded
    val properties: Properties? = Properties(),

    @Json(name = "properties")
    val propertyMap: Map<String, Any>? = null,

    @Json(name = "streamContext")
    @Embedded
    val streamContext: StreamContext? = null,

    @Json(name = "cardContext")
    @Embedded
    val cardContext: CardContext? = null,

    @Json(name = "eventContext")
    @Embedded
    val eventContext: EventContext = EventContext(),

    @Json(name = "hostContext")
    @Embedded
    val hostContext: HostContext? = HostContext(),

    @Json(name = "sdkContext")
    @Embedded
    val sdkContext: SdkContext,

    @PrimaryKey
    @Json(name = "id")
    val identifier: String = UUID.randomUUID().toString(),

    @Json(name = "eventType")
    val eventType: String? = null,

    @Json(name = "timestamp")
    val timestamp: String = OffsetDateTime.now(Clock.systemUTC()).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_DATE_TIME)
)
