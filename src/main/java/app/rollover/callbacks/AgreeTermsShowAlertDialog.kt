/*
 * Shows a style-guide alert dialog on the agree-terms activity, built from the given parameters.
 */
package app.rollover.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class AgreeTermsShowAlertDialog(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        // Each call builds a fresh dialog fragment from the parameters and shows it with id 0.
        SGMaterialAlertDialogFragment
            .newInstanceFromParams(params)
            .showWithId(activity, 0)
    }
}
