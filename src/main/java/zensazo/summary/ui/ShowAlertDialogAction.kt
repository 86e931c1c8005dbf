/*
 * Creates a material alert dialog fragment from the given parameters, such as those
 * FundChangeResultCallback publishes, and shows it on the activity with id 0.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(this.activity, 0)
    }
}
