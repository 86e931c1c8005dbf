package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Optional SDK-level context. */
@JsonClass(generateAdapter = true)
data class SdkContext(
    @Json(name = "containerId") @JvmField val containerId: String? = null
)
