/*
 * Shows an SGProgressDialog progress dialog with the given message over the fragment's activity,
 * the counterpart of the hide handler; nothing happens when detached.
 */
package app.alrolia.handlers

import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ProgressMessageHandler(
        private val fragment: SecureMessageDetailsFragment
): (String) -> Unit {
    override fun invoke(message: String) {
        fragment.activity?.let { activity ->
            SGProgressDialog.showProgress(activity, message)
        }
    }
}
