/*
 * Moves from the address details screen to the insurance address screen through the fragment's
 * navigation controller, ignoring its Void argument.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressDetailsFragment

class AddressDetailsInsuranceNavigator(
    private val fragment: AddressDetailsFragment
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.findNavController()
            .navigate(R.id.action_addressDetailsFragment_to_insuranceAddressFragment)
    }
}
