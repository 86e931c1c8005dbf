/*
 * Parcelable and JSON model describing a font by family, weight and style, with an optional src
 * that defaults to null.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FontFamily(
  val fontFamily: String,
  val src: String? = null,
  val weight: String,
  val style: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in constructor order. createFromParcel reads them back in the same
     * order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fontFamily)
        dest.writeString(src)
        dest.writeString(weight)
        dest.writeString(style)
    }
    class FontFamilyCreator : Parcelable.Creator<FontFamily> {
        override fun createFromParcel(parcel: Parcel): FontFamily {
            // Only src may come back null; the !! on the other three throws if their stored string
            // is null.
            return FontFamily(parcel.readString()!!, parcel.readString(), parcel.readString()!!,
                parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<FontFamily?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR = FontFamilyCreator()
    }
}
