/*
 * Holds a currency code and a BigDecimal amount, parsed from JSON by InsuranceAmountJsonAdapter
 * and parcelled as part of CustomerQuote. writeToParcel writes the code string first and the
 * amount second as a Serializable, and the Parcel constructor reads them back in that order.
 */
package nz.co.belretro.droidbanking.domain.insurances

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class InsuranceAmount(
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "amount") val amount: BigDecimal,
) : Parcelable {
    /**
     * readSerializable returns a Serializable, hence the cast to BigDecimal; the non-null
     * assertion fails if the first slot holds no string.
     */
    constructor(parcel: Parcel) : this(
        currencyCode = parcel.readString()!!,
        amount = parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeSerializable(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<InsuranceAmount> {
            override fun createFromParcel(parcel: Parcel): InsuranceAmount {
                return InsuranceAmount(parcel)
            }

            override fun newArray(size: Int): Array<InsuranceAmount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
