/*
 * Callback that pops the navigation back stack and finishes the hosting activity, if any, when
 * popBackStack reports that nothing was popped.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsBackOrFinishAction(
        private val fragment: ContactDetailsFragment,
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        if (!fragment.findNavController().popBackStack()) {
            fragment.activity?.finish()
        }
    }
}
