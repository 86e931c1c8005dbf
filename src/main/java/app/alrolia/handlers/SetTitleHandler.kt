/*
 * Sets the host activity's title to the given string; ignored while the fragment has no activity.
 */
package app.alrolia.handlers

import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment

class SetTitleHandler(private val fragment: SecureMessageDetailsFragment): (String) -> Unit {
    override fun invoke(title: String) {
        fragment.activity?.title = title
    }
}
