/*
 * Holds a code, particulars and reference read from JSON through Gson, and writes them to and
 * reads them from a Parcel one field at a time.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StatementDetails (@SerializedName("code") val code: String, @SerializedName("particulars") val particulars: String, @SerializedName("reference") val reference: String) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(code)
            writeString(particulars)
            writeString(reference)
        }
    }

    companion object CREATOR : Parcelable.Creator<StatementDetails> {
        /**
         * Reads the fields back in the same order writeToParcel wrote them; a null string read
         * from the parcel throws a NullPointerException at !!.
         */
        override fun createFromParcel(parcel: Parcel) = StatementDetails(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: kotlin.Int): Array<StatementDetails?> = arrayOfNulls(size)
    }
}
