/*
 * Holds how many authorisers a payment needs and which ones, deserialised by Gson and flattened
 * into a Parcel. The list is written as a presence marker, then its size, then each Authoriser in
 * turn. CREATOR reads them back in exactly that order.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Authorisation(
    @SerializedName("authorisersRequired") private val authorisersRequired: Int,
    @SerializedName("authorisers") private val authorisers: List<Authoriser>?
) : Parcelable, Serializable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(authorisersRequired)
        if (authorisers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two authorisers are written as 1, 2, then two Authoriser records, while a
            // null list is written as 0 alone.
            out.writeInt(authorisers.size)
            authorisers.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Authorisation> = object : Parcelable.Creator<Authorisation> {
            override fun createFromParcel(parcel: Parcel) = Authorisation(
                authorisersRequired = parcel.readInt(),
                authorisers = if (parcel.readInt() == 0) null else {
                    val authorisersSize = parcel.readInt()
                    // Each of the authorisersSize steps consumes the next Authoriser record from
                    // the parcel in sequence.
                    MutableList(authorisersSize) { Authoriser.CREATOR.createFromParcel(parcel) }
                })

            override fun newArray(size: Int) = arrayOfNulls<Authorisation>(size)
        }
    }
}
