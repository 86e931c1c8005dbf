/*
 * Builds a style-guide alert dialog from the given params and shows it over the choose-repayment
 * activity with id 0. Each call creates a new fragment instance.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ChooseRepaymentDialogAction(val activity: RolloverChooseRepaymentActivity) :
    Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(activity, 0)
    }
}
