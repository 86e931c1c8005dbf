/*
 * Holds one optional fee value that Gson reads from JSON and that can be passed in a Parcel;
 * writeToParcel and Creator must agree on the same layout, a presence flag followed by the value.
 */
package nz.co.belretro.droidbanking.features.managedocuments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellaBexFeeDto(
        @SerializedName("wellaBexFee")
        private val wellaBexFee: Double?
) : Parcelable {

    fun getWellaBexFee() = wellaBexFee

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun describeContents() = 0

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int flag records nullness, because a null Double cannot be written with
        // writeDouble: 0 means null, and 1 means a double follows.
        if (wellaBexFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(wellaBexFee)
        }
    }

    class Creator : Parcelable.Creator<WellaBexFeeDto> {
        override fun createFromParcel(parcel: Parcel): WellaBexFeeDto? {
            val d: Double?
            if (parcel.readInt() == 0) {
                d = null
            } else {
                d = parcel.readDouble()
            }
            return WellaBexFeeDto(d)
        }

        override fun newArray(size: Int): Array<out WellaBexFeeDto?>? {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WellaBexFeeDto> = Creator()
    }
}
