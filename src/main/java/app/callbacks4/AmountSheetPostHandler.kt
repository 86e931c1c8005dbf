/*
 * When invoked, queues the amount fragment's updateUI on the cell form view with post instead of
 * calling it at once.
 */
package app.callbacks4

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment

internal class AmountSheetPostHandler(
    private val fragment: CreditCardPaymentAmountBottomSheetFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        fragment.binding.cellForm.post { fragment.updateUI() }
    }
}
