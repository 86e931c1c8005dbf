/*
 * Shows an alert dialog, built from the given parameters, in the entry screen's parent fragment
 * manager.
 */
package app.calsavan

import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class CalsaVanEntryDialogCallback(private val fragment: CalsaVanEntryFragment) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        // The dialog is shown only when no dialog with request code 1432 and the same listener is
        // found. Repeated calls therefore show just one dialog.
        if (SGMaterialAlertDialogFragment.findDialogWithListener(
                fragment.parentFragmentManager,
                1432,
                dialogParams.listener
            ) == null
        ) {
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showInManager(fragment.parentFragmentManager, 1432)
        }
    }
}
