/*
 * Callback that applies status panel parameters to the confirmation bottom sheet found by its tag,
 * doing nothing when no sheet is found.
 */
package assessment.views

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class SetSheetParametersHandler(
    private val activity: LumpSumActivity
) : Function1<SGConfirmationBottomSheet.StatusPanelParameters?, Unit> {

    /**
     * A null value is forwarded to setStatus as it is rather than skipped.
     */
    override fun invoke(parameters: SGConfirmationBottomSheet.StatusPanelParameters?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.setStatus(parameters)
    }
}
