/*
 * Finishes the details fragment's host activity when invoked; does nothing while the fragment is
 * detached.
 */
package app.alrolia.handlers

import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment

class FinishActivityHandler(private val fragment: SecureMessageDetailsFragment): (Void?) -> Unit {
    override fun invoke(unit: Void?) {
        fragment.activity?.finish()
    }
}
