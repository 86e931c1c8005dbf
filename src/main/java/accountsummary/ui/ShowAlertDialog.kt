/*
 * Builds an alert dialog fragment from the posted parameters and shows it on the activity under id
 * 667. A new fragment is made on every call.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowAlertDialog(val activity: BusinessAccountSummaryActivityV2) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
        dialog.showWithId(activity, 667)
    }
}
