/*
 * Shows an alert dialog, built from the given params, on the RenroRix activity.
 */
package app.renrorix

import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowDialogResultAction(private val activity: RenroRixActivity) :
    (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(it: SGMaterialAlertDialogFragment.DialogParams) {
        val fragment = SGMaterialAlertDialogFragment.newInstanceFromParams(it)
        fragment.showWithId(activity, REQUEST_CODE_ERROR_DIALOG)
    }

    companion object {
        /**
         * Id passed to showWithId for the error dialog.
         */
        private const val REQUEST_CODE_ERROR_DIALOG = 1
    }
}
