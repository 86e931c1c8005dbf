/*
 * Callback that shows or hides the fragment's save menu item; it does nothing while saveMenuItem
 * is null.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsMenuVisibilityAction(
        private val fragment: ContactDetailsFragment
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        fragment.saveMenuItem?.isVisible = visible
    }
}
