package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** Represents a set of typography */
@JsonClass(generateAdapter = true)
@Parcelize
data class Typography(
    val weight: String = "",
    val style: String = "",
    val size: String = "",
    val transform: String = "",
    val lineHeight: Float = 1f,
    val scaling: TypographyScalingAttributes = TypographyScalingAttributes(),
    val fontFamily: String? = null,
) : Parcelable
