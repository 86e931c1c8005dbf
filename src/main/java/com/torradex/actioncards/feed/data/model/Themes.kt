package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A theme model for the feed and workflow
 */

@JsonClass(generateAdapter = true)
@Parcelize
data class Themes(
    val feed: Theme = Theme(),
    val workflow: Theme = Theme(),
    val fontFamilies: List<FontFamily> = ArrayList(),
) : Parcelable
