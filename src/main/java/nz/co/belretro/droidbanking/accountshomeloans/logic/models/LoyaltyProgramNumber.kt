/*
 * Carries a single required number string. It is parsed from JSON under the key number and written
 * to or read from a Parcel as one string.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyProgramNumber(
    @Json(name = "number") val number: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyProgramNumber> {
            override fun createFromParcel(parcel: Parcel): LoyaltyProgramNumber {
                // The !! makes a null string in the Parcel throw NullPointerException rather than
                // build an object with a null number.
                return LoyaltyProgramNumber(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoyaltyProgramNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
    }

    override fun describeContents(): Int = 0
}
