/*
 * Builds a dialog fragment from the given params and shows it on the fragment's activity under the
 * params' own dialogId, so the caller chooses the id; the body matches ShowConfirmDialogAction's.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

    class ShowAlertDialogAction(
        private val fragment: RenvoVexFragment
    ) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
        override fun invoke(alertDialogParams: SGMaterialAlertDialogFragment.DialogParams) {
            // requireActivity() throws if the fragment is detached.
            SGMaterialAlertDialogFragment
                .newInstanceFromParams(alertDialogParams)
                .showWithId(fragment.requireActivity(), alertDialogParams.dialogId)
        }
    }
