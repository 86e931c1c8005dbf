/*
 * Works like the first fragment dialog action but shows the dialog under id 373, so the two
 * dialogs carry distinct ids on the host activity; requires an attached fragment.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ChangePasswordFragmentDialogSecondAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(fragment.requireActivity(), 373)
    }
}
