/*
 * Holds a card's submitted values, its instance id and an optional, mutable stream container id,
 * with JSON handled by a generated adapter.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardResponseFormat(
    val values: Map<String, Any>,
    val cardInstanceId: String,
    var streamContainerId: String? = null
) {
    // cardInstanceId comes first here, ahead of values
    override fun hashCode(): Int {
        // Equals stays generated over the same three properties, so equal objects still hash
        // equally.
        var result = cardInstanceId.hashCode()
        result = 31 * result + values.hashCode()
        result = 31 * result + (streamContainerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardResponseFormat(cardInstanceId=" + cardInstanceId + ", values=" + values +
            ", streamContainerId=" + streamContainerId + ")"
    }
}
