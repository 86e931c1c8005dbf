package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

/**
 * Expands the first cell 50 ms later, run on firstForm's message queue rather than immediately.
 */
class ContactDetailsPostDelayedAction(
        private val fragment: ContactDetailsFragment
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        fragment.binding.firstForm.postDelayed(
                this.fragment::expandFirstCell,
                50
        )
    }
}
