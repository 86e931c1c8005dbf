/*
 * Holds a card's title, two timestamp strings and priority, each with a default.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardMetadata(
    val title: String = "",
    val receivedAt: String = "",
    val lastCardActiveTime: String = "",
    val priority: Int = 5
)
