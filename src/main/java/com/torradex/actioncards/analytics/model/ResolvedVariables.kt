/*
 * Holds three optional strings read from the JSON keys a, b and c, each null when its key is
 * absent.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResolvedVariables(
    @Json(name = "a") val a: String? = null,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null,
)
