/*
 * Builds a confirm dialog from the given params and shows it on the fragment's activity under the
 * params' own dialogId; the body is the same as ShowAlertDialogAction's.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

    class ShowConfirmDialogAction(
        private val fragment: RenvoVexFragment
    ) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
        override fun invoke(confirmDialogParams: SGMaterialAlertDialogFragment.DialogParams) {
            // requireActivity() throws if the fragment is detached.
            SGMaterialAlertDialogFragment
                .newInstanceFromParams(confirmDialogParams)
                .showWithId(fragment.requireActivity(), confirmDialogParams.dialogId)
        }
    }
