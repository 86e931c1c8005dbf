/*
 * Builds a material alert dialog from the received parameters and shows it on the summary activity
 * with id 0; the parameters alone decide its content.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowErrorDialog(private val activity: BusinessAccountSummaryActivity) :
    Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            .showWithId(activity, 0)
    }
}
