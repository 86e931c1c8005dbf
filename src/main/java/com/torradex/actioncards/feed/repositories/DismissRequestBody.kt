/*
 * Carries the two ids that a dismiss request sends as JSON.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissRequestBody(
    val cardInstanceId: String,
    val streamContainerId: String
)
