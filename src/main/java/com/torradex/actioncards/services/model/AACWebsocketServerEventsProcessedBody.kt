/*
 * Body listing processed event IDs; eventIds is required and has no default.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketServerEventsProcessedBody(
    val eventIds: List<String>,
)
