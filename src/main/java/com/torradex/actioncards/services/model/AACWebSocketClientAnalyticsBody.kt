/*
 * Payload for analytics over the websocket: a single list of API-ready analytic events.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.analytics.model.AnalyticEventForApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AACWebSocketClientAnalyticsBody(val events: List<AnalyticEventForApi>)
