/*
 * Turns dialog parameters into a material alert dialog fragment and shows it over the summary
 * activity.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class AlertDialogShower(private val activity: YouWealthAccountSummaryActivityV2) :
    (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(alertDialogConfig: SGMaterialAlertDialogFragment.DialogParams) {
        // Every dialog shown through here uses the same fixed id, 0, whatever its parameters.
        SGMaterialAlertDialogFragment.newInstanceFromParams(alertDialogConfig).showWithId(activity, 0)
    }
}
