/*
 * Data model for a user's card metrics: two lists of card instance IDs, serialized by Moshi's
 * generated adapter and paired with Room type converters.
 */
package com.torradex.actioncards.sdk

import androidx.annotation.Keep
import androidx.room.TypeConverters
import com.torradex.actioncards.analytics.utils.UserMetricsConverters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
@TypeConverters(UserMetricsConverters::class)
data class AACUserMetricsTotal(
    @Json(name = "activeCardInstanceIds")
    val activeCardInstanceIds: List<String>,
    @Json(name = "unseenCardInstanceIds")
    val unseenCardInstanceIds: List<String>,
)
