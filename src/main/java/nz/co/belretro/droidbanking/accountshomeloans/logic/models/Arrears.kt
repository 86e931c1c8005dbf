/*
 * Models arrears amounts that are read from JSON and passed between Android components as a
 * Parcelable. principal, interest and interestAccruedOnArrears may be null, while total is
 * required. The parcel stores four serialized Money values without names, so writeToParcel and
 * ArrearsCreator must agree on field order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.domain.money.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Arrears(
        @Json(name = "principal") val principal: Money?,
        @Json(name = "interest") val interest: Money?,
        @Json(name = "interestAccruedOnArrears")
        val interestAccruedOnArrears: Money?,
        @Json(name = "total") val total: Money
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * These calls require Money to be Serializable. A null Money is written, and read back, as
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeSerializable(principal)
        writeSerializable(interest)
        writeSerializable(interestAccruedOnArrears)
        writeSerializable(total)
    }

    class ArrearsCreator : Parcelable.Creator<Arrears> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads must follow the write order. The final cast fails if total comes back null.
            Arrears(
                    readSerializable() as Money?,
                    readSerializable() as Money?,
                    readSerializable() as Money?,
                    readSerializable() as Money
            )
        }

        override fun newArray(size: Int): Array<Arrears?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Arrears> = ArrearsCreator()
    }
}
