/*
 * Handles the view model's showConfirmationSheet event for PaymentFragment. It first reattaches to
 * any sheet already present under the tag, and only if none exists does it show a new sheet built
 * from the action, with confirmationListener as its callback.
 */
package nz.co.belretro.droidbanking.payments.payment.ui

import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.showConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class PaymentSheetCallback(
    private val fragment: PaymentFragment,
) : (SGConfirmationBottomSheet.ConfirmationSheetAction?) -> Unit {
    override fun invoke(action: SGConfirmationBottomSheet.ConfirmationSheetAction?) {
        with(fragment) {
            updateConfirmationSheet()
            if (confirmationSheet == null) {
                confirmationSheet = (requireActivity() as AppCompatActivity).showConfirmationBottomSheet(
                    parameters = action!!,
                    callback = confirmationListener,
                    tag = "ConfirmationBottomSheet"
                )
            }
        }
    }
}
