package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Claims decoded from a JWT payload
 */
@JsonClass(generateAdapter = true)
data class DecodedJWT(
    @Json(name = "exp")
    val exp: Long,
    @Json(name = "iat")
    val iat: Long,

    @Json(name = "atomic_sub")
    val atomicSub: String? = null,
    @Json(name = "sub")
    val sub: String? = null
) {
    companion object Parser {
        /**
         * Parses the JWT payload JSON into a [DecodedJWT]; returns null for blank input
         */
        fun parse(json: String): DecodedJWT? {
            // Input that is only whitespace also returns null without parsing.
            if (json.isBlank()) {
                return null
            }

            val jsonBuilder = Moshi.Builder()
                    .build()
            // Malformed JSON, or a missing exp or iat, throws instead of returning null.
            return jsonBuilder.adapter(DecodedJWT::class.java)
                    .fromJson(json)
        }
    }
}
