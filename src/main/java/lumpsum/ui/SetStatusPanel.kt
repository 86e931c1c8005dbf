/*
 * Callback that forwards status panel parameters to the sheet tagged "ConfirmationBottomSheet"
 * through setStatus. When findConfirmationBottomSheet returns null, the call is skipped and the
 * parameters are dropped.
 */
package lumpsum.ui

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class SetStatusPanel(
    private val activity: LumpsumActivity
) : (SGConfirmationBottomSheet.StatusPanelParameters) -> Unit {

    override operator fun invoke(statusPanelParameters: SGConfirmationBottomSheet.StatusPanelParameters) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.setStatus(statusPanelParameters)
    }
}
