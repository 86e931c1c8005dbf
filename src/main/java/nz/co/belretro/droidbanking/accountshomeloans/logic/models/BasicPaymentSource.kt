/*
 * Holds a payment source as a type string and an id string, parsed from JSON and passable as a
 * Parcelable. The parcel stores the two strings in a fixed order without names, so writeToParcel
 * and BasicPaymentSourceCreator must stay in step.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains Basic PaymentSource Details
 */
@JsonClass(generateAdapter = true)
data class BasicPaymentSource(
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        writeString(id)
    }

    class BasicPaymentSourceCreator : Parcelable.Creator<BasicPaymentSource> {
        override fun createFromParcel(parcel: Parcel): BasicPaymentSource = with(parcel) {
            // The arguments are positional: the first read is type and the second is id. A null
            // string in the parcel throws a NullPointerException.
            BasicPaymentSource(readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<BasicPaymentSource?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicPaymentSource> = BasicPaymentSourceCreator()
    }
}
