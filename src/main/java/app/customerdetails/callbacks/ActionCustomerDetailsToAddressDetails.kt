/*
 * Packages a CustomerArgsWrapper as the single argument of one navigation action for a
 * NavController, which reads actionId to pick the action and arguments to get the Bundle. The
 * Bundle is rebuilt on every read of arguments, and equality and hashing depend only on the
 * wrapped value.
 */
package app.customerdetails.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper
import java.io.Serializable

class ActionCustomerDetailsToAddressDetails(val customers: CustomerArgsWrapper) : NavDirections {

    override fun equals(other: Any?): Boolean = this === other || (other is ActionCustomerDetailsToAddressDetails && customers == other.customers)

    override val actionId: Int get() = R.id.action_customerDetailsFragment_to_addressDetailsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the declared class, not the instance, and when that class implements
        // both interfaces the Parcelable branch wins.
        if (Parcelable::class.java.isAssignableFrom(CustomerArgsWrapper::class.java)) {
            result.putParcelable("customers", this.customers as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerArgsWrapper::class.java)) {
            result.putSerializable("customers", this.customers as Serializable)
        } else {
            throw UnsupportedOperationException(CustomerArgsWrapper::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "ActionCustomerDetailsFragmentToAddressDetailsFragment(customers=$customers)"

    override fun hashCode(): Int = customers.hashCode()
}
