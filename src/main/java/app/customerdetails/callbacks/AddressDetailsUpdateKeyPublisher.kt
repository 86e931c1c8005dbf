/*
 * Hands a customer value back to the screen underneath by storing it under "details_update_key" in
 * that back stack entry's saved state.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressDetailsFragment

class AddressDetailsUpdateKeyPublisher(
    private val fragment: AddressDetailsFragment
) : (CustomerDTO?) -> Unit {
    override fun invoke(p1: CustomerDTO?) {
        // If there is no previous entry, the value is silently dropped; a null value is stored as
        // is.
        fragment.findNavController().previousBackStackEntry?.savedStateHandle
            ?.set(
                "details_update_key",
                p1
            )
    }
}
