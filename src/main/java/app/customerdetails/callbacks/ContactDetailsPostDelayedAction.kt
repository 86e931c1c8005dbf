package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

/**
 * Expands the first cell 50 ms later, run on firstForm's message queue rather than immediately.
 */
class ContactDetailsPostDelayedAction(
        private val fragment: ContactDetailsFragment
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        // Clears the form's focus 50 ms later by focusing the layout's focus sink (the divider slot).
        fragment.binding.firstForm.postDelayed(
                { fragment.binding.divider.requestFocus() },
                50
        )
    }
}
