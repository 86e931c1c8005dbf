package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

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

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(emailAddress)
            customer.writeToParcel(out, flags)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Customer(
        @Json(name = "number") val number: Int,
        @Json(name = "type") val type: HomeLoanAccountDetail.OwningCustomerType,
        @Json(name = "formalName") val formalName: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(number)
                writeString(type.name)
                writeString(formalName)
            }
        }

        class CustomerCreator : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer =
                with(parcel) {
                    Customer(
                        number = readInt(),
                        type = HomeLoanAccountDetail.OwningCustomerType.valueOf(readString()!!),
                        formalName = readString()!!
                    )
                }

            override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Customer> = CustomerCreator()
        }
    }

    class RecipientCreator : Parcelable.Creator<RolloverDocumentationRecipient> {
        override fun createFromParcel(parcel: Parcel): RolloverDocumentationRecipient =
            with(parcel) {
                RolloverDocumentationRecipient(
                    emailAddress = readString(),
                    customer = Customer.CREATOR.createFromParcel(parcel)
                )
            }

        override fun newArray(size: Int): Array<RolloverDocumentationRecipient?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RolloverDocumentationRecipient> = RecipientCreator()
    }
}
