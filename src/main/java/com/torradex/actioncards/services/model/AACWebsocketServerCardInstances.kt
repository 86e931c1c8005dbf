/*
 * Holds a list of card instances and a total card count, and both fields are required.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketServerCardInstances(
    val instances: List<Card>,
    val totalCards: Int,

)
