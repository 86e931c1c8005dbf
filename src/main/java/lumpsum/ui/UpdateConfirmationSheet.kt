/*
 * Callback that takes a sheet builder and its arguments as one pair and hands both to
 * showDefaultConfirmationBottomSheet on the activity.
 */
package lumpsum.ui

import app.ui.extensions.showDefaultConfirmationBottomSheet
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class UpdateConfirmationSheet(
    private val activity: LumpsumActivity
) : (Pair<SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder, SGConfirmationBottomSheet.SheetArguments>) -> Unit {

    /**
     * The pair lets a single-argument function type carry both values: first is the builder and
     * second is the arguments.
     */
    override operator fun invoke(builderAndArguments: Pair<SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder, SGConfirmationBottomSheet.SheetArguments>) {
        activity.showDefaultConfirmationBottomSheet(
            builderAndArguments.first, builderAndArguments.second
        )
    }
}
