/*
 * Hides the soft keyboard for the amount sheet's cell form view when invoked; the argument is
 * ignored, so any value, null included, works.
 */
package app.callbacks4

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment

internal class AmountSheetClearInputHandler(
    private val fragment: CreditCardPaymentAmountBottomSheetFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        ActivityUtils.hideKeyboard(fragment.binding.cellForm)
    }
}
