/*
 * Shows an error dialog built from the given params on the fragment's activity.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowErrorDialogAction(
    private val fragment: RenvoVexFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(errorDialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        // Unlike the alert and confirm actions, the id is always 999 and never
        // errorDialogParams.dialogId.
        SGMaterialAlertDialogFragment.newInstanceFromParams(errorDialogParams)
            .showWithId(fragment.requireActivity(), 999)
    }
}
