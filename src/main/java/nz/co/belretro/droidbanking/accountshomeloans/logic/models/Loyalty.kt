/*
 * Pairs a required code with a required number. Both move through JSON and Parcels as two strings
 * in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Loyalty(
    @Json(name = "code") val code: String,
    @Json(name = "number") val number: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Loyalty> {
            override fun createFromParcel(parcel: Parcel): Loyalty {
                // Both reads use !!, so the Parcel must hold two non-null strings, code first and
                // then number, as writeToParcel writes them.
                return Loyalty(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Loyalty?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(number)
    }

    override fun describeContents(): Int = 0
}
