/*
 * Holds the card id, interval and container id sent as a snooze request body.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnoozeRequestBody(
    val cardInstanceId: String,
    val interval: String,
    val streamContainerId: String
)
