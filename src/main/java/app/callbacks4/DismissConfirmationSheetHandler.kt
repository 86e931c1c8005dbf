/*
 * Finds the confirmation bottom sheet by the tag "ConfirmationBottomSheet" and dismisses it; if
 * none is found the call does nothing.
 */
package app.callbacks4

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class DismissConfirmationSheetHandler(
    private val activity: CreditCardPaymentActivity
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.dismiss()
    }
}
