/*
 * Shows an alert dialog on the change-fund activity. The dialog is built from the given parameters
 * by SGMaterialAlertDialogFragment and always shown with id 0, whatever the parameters.
 */
package zensazo.changefund.listeners

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialog constructor(
    private val activity: ChangeFundZensaZoActivity
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            .showWithId(activity, 0)
    }
}
