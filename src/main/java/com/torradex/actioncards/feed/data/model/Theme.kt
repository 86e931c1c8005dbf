/*
 * Theme is both a Moshi JSON model and a hand-written Parcelable. writeToParcel flattens each map
 * as a count followed by its entries. createFromParcel in the companion reads them back in exactly
 * that order, so the two must change together. Color and Typography entries delegate to their own
 * parcel code.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Theme(
    val name: String = "",
    val colors: Map<String, Map<String, Color>> = HashMap(),
    val typography: Map<String, Typography> = HashMap(),
    val shape: Map<String, Map<String, String>> = HashMap(),
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Layout: name, then colors as a count plus key, inner count and key/Color pairs, then
     * typography as a count plus key/Typography pairs, then shape laid out like colors but with
     * string values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)

        dest.writeInt(colors.size)
        colors.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeInt(value.size)

            value.forEach { (key2, value2) ->
                dest.writeString(key2)
                // Color writes itself inline with no length prefix, so Color.CREATOR must consume
                // exactly what this writes.
                value2.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(typography.size)
        typography.forEach { (key, value) ->
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }

        dest.writeInt(shape.size)
        shape.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeInt(value.size)

            value.forEach { (key2, value2) ->
                dest.writeString(key2)
                dest.writeString(value2)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Theme {
            val name = parcel.readString()

            val colorsSize = parcel.readInt()
            // LinkedHashMap keeps entries in parcel order; keys are nullable because readString
            // can return null.
            val colors = LinkedHashMap<String?, Map<String?, Color>>(colorsSize)
            for (i in 0 until colorsSize) {
                val colorsKey = parcel.readString()
                val colorsValueSize = parcel.readInt()
                val colorsValue = LinkedHashMap<String?, Color>(colorsValueSize)
                for (j in 0 until colorsValueSize) {
                    val colorsValueKey = parcel.readString()
                    val colorsValueValue = Color.CREATOR.createFromParcel(parcel)
                    colorsValue[colorsValueKey] = colorsValueValue
                }
                colors[colorsKey] = colorsValue
            }

            val typographySize = parcel.readInt()
            val typography = LinkedHashMap<String?, Typography>(typographySize)
            for (i in 0 until typographySize) {
                val typographyKey = parcel.readString()
                // parcelableCreator from kotlinx.parcelize looks up Typography's CREATOR at run
                // time rather than naming it directly.
                val typographyValue = parcelableCreator<Typography>().createFromParcel(parcel)
                typography[typographyKey] = typographyValue
            }

            val shapeSize = parcel.readInt()
            val shape = LinkedHashMap<String?, Map<String?, String?>>(shapeSize)
            for (i in 0 until shapeSize) {
                val shapeKey = parcel.readString()
                val shapeValueSize = parcel.readInt()
                val shapeValue = LinkedHashMap<String?, String?>(shapeValueSize)
                for (j in 0 until shapeValueSize) {
                    val shapeValueKey = parcel.readString()
                    val shapeValueValue = parcel.readString()
                    shapeValue[shapeValueKey] = shapeValueValue
                }
                shape[shapeKey] = shapeValue
            }

            // name!! throws if the parcel held a null string; the map casts are unchecked and only
            // change the static key types.
            return Theme(
                name!!,
                colors as Map<String, Map<String, Color>>,
                typography as Map<String, Typography>,
                shape as Map<String, Map<String, String>>,
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }

    }
}
