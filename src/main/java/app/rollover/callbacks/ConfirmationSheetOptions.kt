/*
 * Pushes new arguments into the agree-terms confirmation bottom sheet, found under the name
 * ConfirmationBottomSheet. It does nothing when no such sheet is found.
 */
package app.rollover.callbacks

import app.ui.extensions.findConfirmationBottomSheet
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ConfirmationSheetOptions(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<SGConfirmationBottomSheet.SheetArguments, Unit> {
    override fun invoke(sheetArguments: SGConfirmationBottomSheet.SheetArguments) {
        // DismissConfirmationSheet and ShowConfirmationSheet look up the sheet with the same name,
        // so all three must stay in step.
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.let {
            it.updateArguments(sheetArguments)
        }
    }
}
