/*
 * Callback that hands an updated CustomerDTO back to the previous screen by writing it into that
 * back stack entry's SavedStateHandle under "details_update_key"; with no previous entry it does
 * nothing.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsPreviousUpdateAction(
        private val fragment: ContactDetailsFragment
) : (CustomerDTO) -> Unit {

    override fun invoke(customer: CustomerDTO) {
        fragment.findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("details_update_key", customer)
    }
}
