/*
 * Wraps the list of errors found under the JSON key errors. It moves that list across Parcels by
 * handing each entry to ErrorDTO's own Parcel format.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorsDTO(
    @Json(name = "errors") val errors: List<ErrorDTO>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorsDTO> {
            override fun createFromParcel(parcel: Parcel): ErrorsDTO {
                // Size first, then each error written directly without null markers
                val size = parcel.readInt()
                // Pre-sizes the list to the count read first, and the loop stops when i equals
                // size, so a count of 0 gives an empty list; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                val errors = ArrayList<ErrorDTO>(size)
                var i = 0
                while (i != size) {
                    errors.add(ErrorDTO.CREATOR.createFromParcel(parcel))
                    i++
                }
                return ErrorsDTO(errors)
            }

            override fun newArray(size: Int): Array<ErrorsDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errors.size)
        for (error in errors) {
            // Each entry writes its three strings back to back, and the reader above consumes
            // exactly that many per iteration.
            error.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0
}
