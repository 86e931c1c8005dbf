/*
 * Defines an analytics event that is both a Room table row and a Moshi JSON object. Its context
 * and properties objects are flattened into columns through @Embedded, and identifier is the row's
 * key. Compared with AnalyticEventForApi, it adds siteId, customEventProperties and eventType.
 */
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

@JsonClass(generateAdapter = true)
@Entity(tableName = "analytics_event")
open class AnalyticsEvent(
    @JvmField val siteId: String = "",
    @Json(name = "analyticsEvent")
    @JvmField val eventName: String,

    @Json(name = "endUserId")
    @JvmField val userId: String,

    @Json(name = "properties")
    @Embedded
    @JvmField val properties: Properties? = Properties(),

    @Json(name = "properties")
    @JvmField val customEventProperties: Map<String, Any>? = null,

    @Json(name = "streamContext")
    @Embedded
    @JvmField val streamContext: StreamContext? = null,

    @Json(name = "cardContext")
    @Embedded
    @JvmField val cardContext: CardContext? = null,

    @Json(name = "eventContext")
    @Embedded
    @JvmField val eventContext: EventContext = EventContext(),

    @Json(name = "hostContext")
    @Embedded
    @JvmField val hostContext: HostContext? = HostContext(),

    @Json(name = "sdkContext")
    @Embedded
    @JvmField val sdkContext: SdkContext,

    @PrimaryKey
    @Json(name = "id")
    @JvmField val identifier: String = UUID.randomUUID().toString(),

    @Json(name = "eventType")
    @JvmField val eventType: String? = null,

    @Json(name = "timestamp")
    @JvmField val timestamp: String = OffsetDateTime.now(Clock.systemUTC()).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_DATE_TIME)
)
