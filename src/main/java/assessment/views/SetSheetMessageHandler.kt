/*
 * Callback that sets the message on the confirmation bottom sheet found by its tag; with no sheet,
 * it is dropped.
 */
package assessment.views

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class SetSheetMessageHandler(
    private val activity: LumpSumActivity
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.setMessage(message)
    }
}
