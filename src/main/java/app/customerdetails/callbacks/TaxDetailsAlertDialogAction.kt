/*
 * Callback that builds an SGMaterialAlertDialogFragment from the given DialogParams and shows it
 * in the TaxDetailsFragment's parent fragment manager; each call creates and shows a separate
 * dialog.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class TaxDetailsAlertDialogAction(
        private val fragment: TaxDetailsFragment,
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(pp: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment
                .newInstanceFromParams(pp)
                .showInManager(fragment.parentFragmentManager, -1)
    }
}
