package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A list of events to send to the API, serialized under `data`
 */
@JsonClass(generateAdapter = true)
internal class CustomEventListForApi(
    @Json(name = "data")
    val events: List<CustomEventForApi> = emptyList()
)
