/*
 * Looks up the confirmation bottom sheet under the tag "ConfirmationBottomSheet" and clears it; if
 * no such sheet is found, nothing happens.
 */
package app.callbacks4

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class ClearConfirmationSheetHandler(
    private val activity: CreditCardPaymentActivity
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.clear()
    }
}
