/*
 * Shows a style-guide alert dialog on the choose-rate activity, built from the given parameters.
 */
package app.rollover.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ChooseRateShowAlertDialog(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        // A new dialog fragment is built on every call, and each one is shown with id 0.
        SGMaterialAlertDialogFragment
            .newInstanceFromParams(params)
            .showWithId(activity, 0)
    }
}
