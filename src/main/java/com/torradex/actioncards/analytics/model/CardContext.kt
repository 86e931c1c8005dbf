/*
 * Describes the card an analytics event refers to, serialized by Moshi with each nullable field
 * under its own property name.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardContext(
    @Json(name = "cardInstanceId")
    @JvmField val cardInstanceId: String? = null,
    
    @Json(name = "cardInstanceStatus")
    @JvmField val cardInstanceStatus: String? = null,
    
    @Json(name = "cardPresentation")
    @JvmField val cardPresentation: String? = null, // "individual"
    
    @Json(name = "cardViewState")
    @JvmField val cardViewState: String? = null // "topview", "subview"
) {
    companion object CardContextFactory {
        /**
         * Always sets cardPresentation to "individual" and maps isTopView to "topview" or
         * "subview"; id and status pass through unchanged, nulls included.
         */
        fun create(cardInstanceId: String?, isTopView: Boolean, cardStatus: String?): CardContext {
            return CardContext(
                cardInstanceId = cardInstanceId,
                cardInstanceStatus = cardStatus,
                cardPresentation = "individual",
                cardViewState = if (isTopView) "topview" else "subview"
            )
        }
    }
}
