/*
 * Carries the user's local time for an analytics event, defaulting to the current time cut to
 * whole seconds and formatted as ISO-8601 with offset.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

@JsonClass(generateAdapter = true)
data class EventContext(
    @Json(name = "userLocalTimestamp")
    @JvmField val userLocalTimestamp: String =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
            OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS))
)
