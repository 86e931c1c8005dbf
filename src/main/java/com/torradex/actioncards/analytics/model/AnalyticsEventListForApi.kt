/*
 * Wraps API-shaped analytics events, serialized under the JSON key "data" and empty by default.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class AnalyticsEventListForApi(
    @Json(name = "data")
    val events: List<AnalyticEventForApi> = emptyList()
)
