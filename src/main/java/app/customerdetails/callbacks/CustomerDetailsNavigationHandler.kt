/*
 * Navigates along whatever directions it is given, and removes the customer details screen from
 * the back stack.
 */
package app.customerdetails.callbacks

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsFragment

class CustomerDetailsNavigationHandler(
    private val fragment: CustomerDetailsFragment

) : (NavDirections?) -> Unit {
    override fun invoke(p1: NavDirections?) {
        // Because inclusive is true, customer details itself is popped, so going back from the new
        // screen skips it; saveState false discards its state.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.customerDetailsFragment, true, false)
            .build()
        fragment.findNavController().navigate(p1!!, navOptions)
    }
}
