/*
 * Builds an alert dialog fragment from the given parameters and shows it on the change-password
 * activity under the fixed id 472; the sibling second action uses 473.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ChangePasswordActivityDialogAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(activity, 472)
    }
}
