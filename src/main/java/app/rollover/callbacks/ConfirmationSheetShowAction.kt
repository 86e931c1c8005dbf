/*
 * Unpacks an action and its sheet arguments, then shows the default confirmation bottom sheet on
 * the agree-terms screen.
 */
package app.rollover.callbacks

import app.ui.extensions.showDefaultConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ConfirmationSheetShowAction(val activity: RolloverAgreeTermsActivity) :
    Function1<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>, Unit> {
    override fun invoke(pair: Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>) {
        // The pair's first element is the ConfirmationSheetAction, passed as the event id, and the
        // second is the sheet arguments; both are passed by position.
        val (eventId, sheetArguments) = pair
        activity.showDefaultConfirmationBottomSheet(eventId, sheetArguments)
    }
}
