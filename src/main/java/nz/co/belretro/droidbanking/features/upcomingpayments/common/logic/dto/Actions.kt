/*
 * Carries a payment's permission flags, read by Gson and passed between Android components as a
 * Parcel. The write order in writeToParcel and the read order in CREATOR must match field for
 * field.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Actions(
    @SerializedName("deleteAllowed") private val deleteAllowed: Boolean = false,
    @SerializedName("authoriseAllowed") private val authoriseAllowed: Boolean?
) : Parcelable, Serializable {
    val isDeleteAllowed: Boolean
        get() = deleteAllowed

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (deleteAllowed) 1 else 0)
        // A nullable Boolean is written as a presence marker followed by the value. Null gives 0;
        // true gives 1, 1; false gives 1, 0.
        if (authoriseAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (authoriseAllowed) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Actions> = object : Parcelable.Creator<Actions> {
            // Reads the presence marker first and reads the value only when the marker is
            // non-zero, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Actions(
                deleteAllowed = parcel.readInt() != 0,
                authoriseAllowed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int) = arrayOfNulls<Actions>(size)
        }
    }
}
