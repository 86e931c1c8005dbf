/*
 * Stores the flag in the fragment's deleteVisible, then invalidates the options menu so it is
 * prepared again with the new value.
 */
package app.alrolia.handlers

import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment

class SetOptionFlagOneHandler(private val fragment: SecureMessageDetailsFragment): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.deleteVisible = value
        fragment.activity?.invalidateOptionsMenu()
    }
}
