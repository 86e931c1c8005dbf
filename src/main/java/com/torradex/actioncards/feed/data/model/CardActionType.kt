/*
 * Holds whether a card allows swipe and overflow actions, both on by default, for Moshi and Parcel
 * use.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CardActionType(val swipe: Boolean = true, val overflow: Boolean = true) : Parcelable
