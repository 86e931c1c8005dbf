/*
 * Turns dialog parameters into an alert dialog fragment and shows it over the summary activity.
 */
package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogCallback(private val activity: ZensaZoAccountSummaryActivity) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        // Every dialog shown through this callback uses id 0.
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(activity, 0)
    }
}
