/*
 * Navigates from customer details to contact details, passing the given customer DTO as the
 * action's argument.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsFragment

class CustomerDetailsDtoNavigator(
    private val fragment: CustomerDetailsFragment
) : (CustomerDTO?) -> Unit {
    override fun invoke(p1: CustomerDTO?) {
        // A null DTO throws here, so callers must always supply one.
        val directions = ActionCustomerDetailsToContactDetails(
            p1!!
        )
        fragment.findNavController().navigate(directions)
    }
}
