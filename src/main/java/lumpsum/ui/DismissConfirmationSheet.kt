/*
 * Callback that ignores its event and dismisses the sheet tagged "ConfirmationBottomSheet"; when
 * the lookup returns null, the safe call does nothing.
 */
package lumpsum.ui

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class DismissConfirmationSheet(
    private val activity: LumpsumActivity
) : (Void?) -> Unit {

    override operator fun invoke(event: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.dismiss()
    }
}
