/*
 * Callback that pushes new arguments into the confirmation bottom sheet found by its tag; it
 * creates no sheet, so when none is found the arguments are dropped.
 */
package assessment.views

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class ShowConfirmationSheetHandler(
    private val activity: LumpSumActivity
) : Function1<SGConfirmationBottomSheet.SheetArguments, Unit> {

    override fun invoke(params: SGConfirmationBottomSheet.SheetArguments) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.updateArguments(params)
    }
}
