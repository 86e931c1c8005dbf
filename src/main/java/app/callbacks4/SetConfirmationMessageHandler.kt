/*
 * Finds the confirmation bottom sheet by the tag "ConfirmationBottomSheet" and sets its message
 * text; nothing happens if that sheet is not present.
 */
package app.callbacks4

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class SetConfirmationMessageHandler(
    private val activity: CreditCardPaymentActivity
) : (String) -> Unit {

    override fun invoke(message: String) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.setMessage(message)
    }
}
