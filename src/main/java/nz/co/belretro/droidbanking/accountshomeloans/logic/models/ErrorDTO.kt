/*
 * Holds one error entry with a required message and code and an optional property. It is read from
 * JSON by its adapter and sent between Android components as a Parcelable, writing and reading its
 * strings in one fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDTO(
    @Json(name = "message") val message: String,
    @Json(name = "code") val code: String,
    @Json(name = "property") val property: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorDTO> {
            override fun createFromParcel(parcel: Parcel): ErrorDTO {
                // Reads the strings in the order writeToParcel wrote them; the !! on message and
                // code throws NullPointerException if either came back null, while property may be
                // null.
                return ErrorDTO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ErrorDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(code)
        dest.writeString(property)
    }

    override fun describeContents(): Int = 0
}
