/*
 * Wraps a list of card updates, and an absent list defaults to empty.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketServerCardUpdateBody(
    val updates: List<AACWebsocketServerCardUpdate> = emptyList(),
)
