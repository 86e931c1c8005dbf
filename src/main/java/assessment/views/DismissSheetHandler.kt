/*
 * Callback that finds the confirmation bottom sheet by its tag and dismisses it; if none is found,
 * nothing happens.
 */
package assessment.views

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class DismissSheetHandler(
    private val activity: LumpSumActivity
) : Function1<Void?, Unit> {

    override fun invoke(event: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.dismiss()
    }
}
