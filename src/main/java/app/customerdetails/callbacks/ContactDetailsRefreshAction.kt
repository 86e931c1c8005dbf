/*
 * Callback that resets the status panel in the ContactDetailsFragment's binding; its argument is
 * ignored.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsRefreshAction(
        private val fragment: ContactDetailsFragment
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        fragment.binding.statusPanel.reset()
    }
}
