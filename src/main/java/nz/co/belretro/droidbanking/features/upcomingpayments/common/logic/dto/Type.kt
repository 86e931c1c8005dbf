/*
 * Holds a code, sub-code and description read from JSON through Gson, and can be passed between
 * Android components as a Parcelable or a Serializable.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Type (@SerializedName("code") val code: String, @SerializedName("subCode") val subCode: String, @SerializedName("description") val description: String) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(code)
            writeString(subCode)
            writeString(description)
        }
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        /**
         * The read order must match writeToParcel (code, then subCode, then description); a null
         * read fails at !!.
         */
        override fun createFromParcel(parcel: Parcel) = Type(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: kotlin.Int): Array<Type?> = arrayOfNulls(size)
    }
}
