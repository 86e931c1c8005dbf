/*
 * Callback that passes new arguments to the sheet tagged "ConfirmationBottomSheet" through
 * updateArguments. When the lookup returns null, nothing happens and the arguments are dropped.
 */
package lumpsum.ui

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ShowConfirmationSheet(
    private val activity: LumpsumActivity
) : (SGConfirmationBottomSheet.SheetArguments) -> Unit {

    override operator fun invoke(sheetArguments: SGConfirmationBottomSheet.SheetArguments) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
            ?.updateArguments(sheetArguments)
    }
}
