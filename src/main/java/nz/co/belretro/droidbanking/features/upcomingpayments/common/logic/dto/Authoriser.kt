/*
 * Wraps one authoriser id for Gson and Parcel transport, stored as a single string inside an
 * Authorisation's parcel data.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Authoriser(
    @SerializedName("id") private val id: String
) : Parcelable, Serializable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Authoriser> = object : Parcelable.Creator<Authoriser> {
            // Because of the !!, a null string in the parcel fails with NullPointerException,
            // since id is non-null.
            override fun createFromParcel(parcel: Parcel) = Authoriser(
                id = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Authoriser>(size)
        }
    }
}
