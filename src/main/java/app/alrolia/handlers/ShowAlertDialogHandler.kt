/*
 * Builds an alert dialog fragment from the given parameters and shows it on the fragment's host
 * activity with id 0; no dialog is created when the fragment has no activity.
 */
package app.alrolia.handlers

import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogHandler(
        private val fragment: SecureMessageDetailsFragment
): (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        fragment.activity?.let { hostActivity ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(hostActivity, 0)
        }
    }
}
