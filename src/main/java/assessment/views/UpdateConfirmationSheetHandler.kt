/*
 * Callback that unpacks an action and sheet arguments pair and passes both to
 * showDefaultConfirmationBottomSheet on the activity. Unlike the handlers that first look the
 * sheet up by its tag, it makes no lookup of its own before the call.
 */
package assessment.views

import app.ui.extensions.showDefaultConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class UpdateConfirmationSheetHandler(
    private val activity: LumpSumActivity
) : Function1<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>, Unit> {

    override fun invoke(pair: Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>) {
        val (action, sheetArguments) = pair
        activity.showDefaultConfirmationBottomSheet(action, sheetArguments)
    }
}
