/*
 * Wraps a string-keyed map of arbitrary values that defaults to an empty HashMap.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Validation(
    val attributes: Map<String, Any> = HashMap()
)
