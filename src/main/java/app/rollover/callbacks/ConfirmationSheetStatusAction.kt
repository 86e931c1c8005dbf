/*
 * Shows a status panel with the given parameters on the agree-terms confirmation bottom sheet
 * looked up by tag; nothing happens when no such sheet is found.
 */
package app.rollover.callbacks

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ConfirmationSheetStatusAction(val activity: RolloverAgreeTermsActivity) :
    Function1<SGConfirmationBottomSheet.StatusPanelParameters, Unit> {
    override fun invoke(statusPanelParameters: SGConfirmationBottomSheet.StatusPanelParameters) {
        // The tag must match the one the sheet was added under, or the lookup returns null.
        val optSheet = activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
        optSheet?.showStatusPanel(statusPanelParameters)
    }
}
