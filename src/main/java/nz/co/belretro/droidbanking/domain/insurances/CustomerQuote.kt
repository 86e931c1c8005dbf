/*
 * Models an insurance quote that is read from JSON through CustomerQuoteJsonAdapter and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel form a pair
 * and must handle the same fields in the same order. Enums travel as their names, and the amount
 * goes through InsuranceAmount's own parcel methods. If either side changes alone, every later
 * field is misread.
 */
package nz.co.belretro.droidbanking.domain.insurances

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerQuote(
    @Json(name = "product") val product: Product,
    @Json(name = "quoteNumber") val quoteNumber: String,
    @Json(name = "status") val status: QuoteStatus,
    @Json(name = "totalPremiumAmount") val totalPremiumAmount: InsuranceAmount,
    @Json(name = "premiumFrequency") val premiumFrequency: InsuranceFrequency,
    @Json(name = "creationDate") val creationDate: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "assetList") val assetList: List<Asset>?,
    @Json(name = "webHandoverURL") val webHandoverURL: String?,
) : Parcelable {
    /**
     * Rebuilds a quote from a parcel written by writeToParcel. The non-null assertions and enum
     * valueOf calls throw if the stream is out of step or holds a name that is no longer in the
     * enum.
     */
    constructor(parcel: Parcel) : this(
        product = Product.valueOf(parcel.readString()!!),
        quoteNumber = parcel.readString()!!,
        status = QuoteStatus.valueOf(parcel.readString()!!),
        totalPremiumAmount = InsuranceAmount.CREATOR.createFromParcel(parcel),
        premiumFrequency = InsuranceFrequency.valueOf(parcel.readString()!!),
        creationDate = parcel.readString(),
        expiryDate = parcel.readString(),
        assetList = if (parcel.readInt() == 0) null else arrayListOf<Asset>().also { list ->
            parcel.readInt().let {
                for (i in 0 until it) {
                    list.add(parcelableCreator<Asset>().createFromParcel(parcel))
                }
            }
        },
        webHandoverURL = parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(product.name)
        out.writeString(quoteNumber)
        out.writeString(status.name)
        totalPremiumAmount.writeToParcel(out, flags)
        out.writeString(premiumFrequency.name)
        out.writeString(creationDate)
        out.writeString(expiryDate)
        // Encodes the list as a presence flag, then its size, then its items, so null and empty
        // stay distinct: null writes 0, an empty list writes 1, 0, and two assets write 1, 2
        // followed by both records.
        if (assetList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assetList.size)
            assetList.forEach {
                it.writeToParcel(out, flags)
            }
        }

        out.writeString(webHandoverURL)
    }

    /**
     * Returns 0, declaring that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object: Parcelable.Creator<CustomerQuote> {
            override fun createFromParcel(parcel: Parcel): CustomerQuote {
                return CustomerQuote(parcel)
            }

            override fun newArray(size: Int): Array<CustomerQuote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
