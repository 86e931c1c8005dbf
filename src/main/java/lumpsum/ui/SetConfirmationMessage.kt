/*
 * Callback that sets the given message on the sheet tagged "ConfirmationBottomSheet", doing
 * nothing when the lookup finds no such sheet.
 */
package lumpsum.ui

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class SetConfirmationMessage(
    private val activity: LumpsumActivity
) : (String) -> Unit {

    override operator fun invoke(message: String) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.setMessage(message)
    }
}
