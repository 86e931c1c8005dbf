/*
 * Immutable holder of a scaling flag and optional minimum and maximum size strings, with JSON
 * defaults and a hand-written Parcelable form.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypographyScalingAttributes(
    val enabled: Boolean = false,
    val minimumSize: String? = null,
    val maximumSize: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; the boolean travels as an int, 1 for
     * true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(minimumSize)
        parcel.writeString(maximumSize)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TypographyScalingAttributes> {
            // Any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel): TypographyScalingAttributes {
                return TypographyScalingAttributes(
                    enabled = parcel.readInt() != 0,
                    minimumSize = parcel.readString(),
                    maximumSize = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TypographyScalingAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
