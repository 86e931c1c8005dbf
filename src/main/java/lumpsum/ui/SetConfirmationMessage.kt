package lumpsum.ui

import app.ui.extensions.ActivityExtensions
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class SetConfirmationMessage(
    private val activity: LumpsumActivity
) : (String) -> Unit {

    /**
     * The message is dropped when no sheet with this tag is found.
     */
    override operator fun invoke(message: String) {
        ActivityExtensions.findConfirmationBottomSheet(activity, "ConfirmationBottomSheet")
            ?.setMessage(message)
    }
}
