package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Optional stream position context.
 */
@JsonClass(generateAdapter = true)
data class StreamContext(
    @Json(name = "cardPositionInStream") @JvmField val cardPositionInStream: Int? = null,
    @Json(name = "streamLength") @JvmField val streamLength: Int? = null,
    @Json(name = "streamLengthVisible") @JvmField val streamLengthVisible: Int? = null,
    // "stream" or "single" when built by [Factory.create].
    @Json(name = "displayMode") @JvmField val displayMode: String? = null
) {
    /**
     * Other displayMode values, or none, can still arrive through the primary constructor or JSON;
     * only create guarantees "stream" or "single".
     */
    companion object Factory {

        /** Create a [StreamContext] with `displayMode` set to "stream" or "single" as appropriate. */
        fun create(
            cardPositionInStream: Int?,
            streamLength: Int?,
            streamLengthVisible: Int?,
            isStream: Boolean
        ): StreamContext = StreamContext(
            cardPositionInStream = cardPositionInStream,
            streamLength = streamLength,
            streamLengthVisible = streamLengthVisible,
            displayMode = if (isStream) "stream" else "single"
        )
    }
}
