/*
 * Navigates from customer details to address details, wrapping the given customer arguments in
 * that action's directions.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsFragment

class CustomerDetailsArgsNavigator(
    private val fragment: CustomerDetailsFragment
) : (CustomerArgsWrapper?) -> Unit {
    override fun invoke(p1: CustomerArgsWrapper?) {
        // A null argument throws before any navigation happens.
        val directions = ActionCustomerDetailsToAddressDetails(
            p1!!
        )
        fragment.findNavController().navigate(directions)
    }
}
