/*
 * Holds one documentation recipient: an optional email address and the customer it belongs to. It
 * can be read from JSON by field name and passed between Android components as a Parcelable. Each
 * class writes its fields in a fixed order and reads them back in the same order through a private
 * constructor that is reached through CREATOR. writeToParcel and the Parcel constructor therefore
 * have to change together.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

@JsonClass(generateAdapter = true)
data class RolloverDocumentationRecipient(
        @Json(name = "emailAddress") val emailAddress: String?,
        @Json(name = "customer") val customer: Customer
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Customer(
            @Json(name = "number") val number: Int,
            @Json(name = "type") val type: HomeLoanAccountDetail.OwningCustomerType,
            @Json(name = "formalName") val formalName: String
    ) : Parcelable {
        /**
         * Reads number, type name and formalName in the order writeToParcel wrote them. valueOf
         * throws IllegalArgumentException for a name that is not in OwningCustomerType, and a null
         * string fails the !! check.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readInt(),
                HomeLoanAccountDetail.OwningCustomerType.valueOf(parcel.readString()!!),
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(number)
            // The enum is stored by its name rather than its ordinal, so reordering the constants
            // does not change what is read back.
            parcel.writeString(type.name)
            parcel.writeString(formalName)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Customer> {
                override fun createFromParcel(parcel: Parcel) = Customer(parcel)
                override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The customer is stored inline after the email with no presence marker, so Customer.CREATOR
     * is always called. The parcel holds four values: the email string, then an int, then two
     * strings.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            Customer.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailAddress)
        customer.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RolloverDocumentationRecipient> {
            override fun createFromParcel(parcel: Parcel) = RolloverDocumentationRecipient(parcel)
            override fun newArray(size: Int): Array<RolloverDocumentationRecipient?> = arrayOfNulls(size)
        }
    }
}
