/*
 * Parcelable and JSON model pairing a color string with a float opacity; both are required.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
  val color: String,
  val opacity: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel, which reads color then opacity.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeFloat(opacity)
    }
    class ColorCreator : Parcelable.Creator<Color> {
        override fun createFromParcel(parcel: Parcel): Color {
            // The !! throws if the parcel holds a null string for color.
            return Color(parcel.readString()!!, parcel.readFloat())
        }
        override fun newArray(size: Int): Array<Color?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR = ColorCreator()
    }
}
