/*
 * Callback that builds an alert dialog fragment from the given parameters and shows it on the
 * activity through showWithId with the fixed id 666.
 */
package lumpsum.ui

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogHandler(
    private val activity: LumpsumActivity
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {

    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
            .showWithId(activity, 666)
    }
}
