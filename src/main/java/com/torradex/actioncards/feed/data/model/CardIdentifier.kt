/*
 * Names a card and records its event, lifecycle id and status, each defaulting to an empty string.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardIdentifier(
	val id: String = "",
	val eventName: String = "",
	val lifecycleId: String = "",
	val status: String = ""
)
