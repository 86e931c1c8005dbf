/*
 * Holds an optional dark Themes variant that Moshi parses from JSON and that can be passed as a
 * Parcelable.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AlternateTheme(val dark: Themes? = null) : Parcelable
