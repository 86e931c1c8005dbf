/*
 * Holds a customer's number, name and joint-customer flag as a Resource that can also be
 * parcelled. writeToParcel writes the two strings and then the flag, and the companion object
 * named CREATOR reads them back in that same order.
 */
package nz.co.belretro.droidbanking.domain.accounts

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.domain.Resource

data class CustomerRelationship(
    val customerNumber: String,
    val customerName: String,
    val jointCustomer: Boolean
) : Resource(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customerNumber)
        out.writeString(customerName)
        // The flag is stored as an int, 1 or 0, and is restored as true for any nonzero value.
        out.writeInt(if (jointCustomer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerRelationship> {
        /**
         * A null string in either of the first two slots throws through the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel): CustomerRelationship {
            return CustomerRelationship(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CustomerRelationship?> {
            return arrayOfNulls(size)
        }
    }

}
