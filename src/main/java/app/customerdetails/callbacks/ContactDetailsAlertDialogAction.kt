/*
 * Callback that builds an SGMaterialAlertDialogFragment from the given DialogParams and shows it
 * through the ContactDetailsFragment's parent fragment manager, once per call.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ContactDetailsAlertDialogAction(
        private val fragment: ContactDetailsFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
                .showInManager(fragment.parentFragmentManager, -1)
    }
}
