package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonClass

/**
 * The server's reply to a card dismiss, snooze or notification request; ok is required.
 */
@JsonClass(generateAdapter = true)
data class OkResponse(
    val ok: Boolean
)
