/*
 * Packages a CustomerDTO as the single argument of one navigation action: a NavController reads
 * actionId to pick the action and arguments to get a Bundle, which is rebuilt on every read.
 * Equality and hashing depend only on the DTO, so two instances holding equal DTOs are
 * interchangeable.
 */
package app.customerdetails.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import java.io.Serializable

class ActionCustomerDetailsToContactDetails(val customerDTO: CustomerDTO
) : NavDirections {

    override fun equals(other: Any?): Boolean = this === other || (other is ActionCustomerDetailsToContactDetails && customerDTO == other.customerDTO)

    override val actionId: Int get() = R.id.action_customerDetailsFragment_to_ContactDetailsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The Bundle key is "customerDTO"; when the class implements neither interface, reading
        // arguments throws instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(CustomerDTO::class.java)) {
            result.putParcelable("customerDTO", this.customerDTO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDTO::class.java)) {
            result.putSerializable("customerDTO", this.customerDTO as Serializable)
        } else {
            throw UnsupportedOperationException(CustomerDTO::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "ActionCustomerDetailsFragmentToContactDetailsFragment(customerDTO=$customerDTO)"

    override fun hashCode(): Int = customerDTO.hashCode()
}
