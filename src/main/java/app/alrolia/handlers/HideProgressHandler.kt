/*
 * Dismisses the SGProgressDialog progress shown over the fragment's host activity; the call is
 * skipped when no activity is attached.
 */
package app.alrolia.handlers

import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class HideProgressHandler(private val fragment: SecureMessageDetailsFragment): (Void?) -> Unit {
    override fun invoke(unit: Void?) {
        fragment.activity?.let { activity ->
            SGProgressDialog.dismissProgress(activity)
        }
    }
}
