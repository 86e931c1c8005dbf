/*
 * Works like SmsActivationShowDialogAction but shows the dialog under id 31; the dialog is skipped
 * silently when fragmentManager is null, as when the fragment is not attached.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class SmsActivationShowDialogSecondAction(private val fragment: SMSActivationFragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        fragment.fragmentManager?.let {
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(it, 31)
        }
    }
}
