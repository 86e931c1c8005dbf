/*
 * Holds optional analytics event attributes, each null by default and serialized under a key
 * matching its property name. The nested helper turns a LinkMethod into the hyphenated string
 * stored in linkMethod.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import links.LinkMethod

@JsonClass(generateAdapter = true)
data class Properties(
    @Json(name = "subviewId") @JvmField val subviewId: String? = null,
    @Json(name = "subviewTitle") @JvmField val subviewTitle: String? = null,
    @Json(name = "subviewLevel") @JvmField val subviewLevel: Int? = null,

    @Json(name = "linkMethod") @JvmField val linkMethod: String? = null,
    @Json(name = "url") @JvmField val url: String? = null,
    @Json(name = "payload") @JvmField val payload: Map<String, Any>? = null,
    @Json(name = "resolvedVariables") @JvmField val resolvedVariables: Map<String, String?>? = null,

    @Json(name = "reason") @JvmField val reason: String? = null,
    @Json(name = "message") @JvmField val message: String? = null,

    @Json(name = "source") @JvmField val source: String? = null,
    @Json(name = "path") @JvmField val path: String? = null,
    @Json(name = "statusCode") @JvmField val statusCode: Int? = null,
) {
    /**
     * The when lists each LinkMethod case with no else branch, so adding a case to LinkMethod
     * stops this from compiling until that case gets a name.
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
