/*
 * Holds a payment's state code and level for Gson and Parcel transport. Both are written and read
 * back as two strings, code first and then level.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class State(
    @SerializedName("code") private val code: String,
    @SerializedName("level") private val level: String
) : Parcelable, Serializable {

    fun getCode() = code
    fun getLevel() = level

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(level)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
            // Both reads use !!, so a parcel holding a null string for either field throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = State(
                code = parcel.readString()!!,
                level = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<State>(size)
        }
    }
}
