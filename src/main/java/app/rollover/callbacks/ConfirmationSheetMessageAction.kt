/*
 * Updates the message of the agree-terms confirmation bottom sheet found under the tag
 * "ConfirmationBottomSheet"; if no such sheet is found, nothing happens.
 */
package app.rollover.callbacks

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class ConfirmationSheetMessageAction(val activity: RolloverAgreeTermsActivity) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        val optSheet = activity.findConfirmationBottomSheet("ConfirmationBottomSheet")
        optSheet?.setMessage(message)
    }
}
