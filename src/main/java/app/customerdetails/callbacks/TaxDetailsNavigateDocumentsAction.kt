/*
 * Callback that navigates from the TaxDetailsFragment along
 * action_taxDetailsFragment_to_documentsMenuFragment, without arguments; the current destination
 * must offer that action, or navigate throws.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsNavigateDocumentsAction(
        private val fragment: TaxDetailsFragment,
) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        fragment.findNavController()
                .navigate(R.id.action_taxDetailsFragment_to_documentsMenuFragment)
    }
}
