/*
 * Carries a CustomerArgsWrapper to the destination of one navigation action: actionId names the
 * action for the NavController and arguments returns a fresh Bundle holding the wrapper under the
 * key "customers". equals and hashCode look only at the wrapper.
 */
package app.customerdetails.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper
import java.io.Serializable

class ActionCustomerDetailsToTaxResidency(val customers: CustomerArgsWrapper) : NavDirections {

    override fun equals(other: Any?): Boolean = this === other || (other is ActionCustomerDetailsToTaxResidency && customers == other.customers)

    override val actionId: Int get() = R.id.action_customerDetailsFragment_to_taxResidencyFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // How the wrapper is stored depends on the interfaces of its declared class; a class that
        // is neither Parcelable nor Serializable makes every read of arguments throw
        // UnsupportedOperationException.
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

    override fun toString(): String = "ActionCustomerDetailsFragmentToTaxResidencyFragment(customers=$customers)"

    override fun hashCode(): Int = customers.hashCode()
}
