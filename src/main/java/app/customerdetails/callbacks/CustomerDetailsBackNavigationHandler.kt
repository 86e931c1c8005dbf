/*
 * Goes back one screen. When the back stack has nothing left to pop, it finishes the hosting
 * activity instead.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsFragment

class CustomerDetailsBackNavigationHandler(
    private val fragment: CustomerDetailsFragment
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        if (!fragment.findNavController().popBackStack()) {
            // activity is null once the fragment is detached; nothing happens then.
            fragment.activity?.finish()
        }
    }
}
