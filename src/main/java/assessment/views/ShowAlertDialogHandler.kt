/*
 * Callback that builds an alert dialog fragment from the received parameters and shows it on the
 * activity.
 */
package assessment.views

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowAlertDialogHandler(
    private val activity: LumpSumActivity
) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        // Each call creates a new fragment, and every dialog shown here uses the same fixed id.
        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            .showWithId(
                activity,
                666
            )
    }
}
