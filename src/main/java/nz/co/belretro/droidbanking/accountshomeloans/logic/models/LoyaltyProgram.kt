/*
 * Describes a program by a numeric id, a code and a description, plus an optional list of strings
 * under the JSON key _blackList. All four fields move through JSON and Parcels in one fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyProgram(
    @Json(name = "id") val id: Int,
    @Json(name = "code") val code: String,
    @Json(name = "description") val description: String,
    @Json(name = "_blackList") val blackList: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyProgram> {
            override fun createFromParcel(parcel: Parcel): LoyaltyProgram {
                // createStringArrayList returns null when writeStringList was given null, so a
                // null blackList comes back as null rather than as an empty list.
                return LoyaltyProgram(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<LoyaltyProgram?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeString(description)
        dest.writeStringList(blackList)
    }

    override fun describeContents(): Int = 0
}
