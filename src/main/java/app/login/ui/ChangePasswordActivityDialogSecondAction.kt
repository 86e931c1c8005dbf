/*
 * Builds an alert dialog fragment from the given parameters and shows it on the change-password
 * activity under id 473, kept apart from the 472 used by the first dialog action.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ChangePasswordActivityDialogSecondAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(activity, 473)
    }
}
