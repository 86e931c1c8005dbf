package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import links.LinkMethod

@JsonClass(generateAdapter = true)
data class Properties(
    @Json(name = "subviewId") val subviewId: String? = null,
    @Json(name = "subviewTitle") val subviewTitle: String? = null,
    @Json(name = "subviewLevel") val subviewLevel: Int? = null,

    @Json(name = "linkMethod") val linkMethod: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "payload") val payload: Map<String, Any>? = null,
    @Json(name = "resolvedVariables") val resolvedVariables: Map<String, String?>? = null,

    @Json(name = "reason") val reason: String? = null,
    @Json(name = "message") val message: String? = null,

    @Json(name = "source") val source: String? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "statusCode") val statusCode: Int? = null,
) {
    /**
     * Maps each LinkMethod to the string sent in the linkMethod property, because the wire names
     * differ from the enum names.
     */
    object LinkMethodNames {
        /** Name of the link method as sent in the `linkMethod` property. */
        fun wireName(linkMethod: LinkMethod): String = when (linkMethod) {
            LinkMethod.swipeMenu -> "swipe-menu"
            LinkMethod.overflowMenu -> "overflow-menu"
            LinkMethod.cardButton -> "card-button"
            LinkMethod.video -> "video"
            LinkMethod.Unknown -> "unknown"
        }
    }
}
