/*
 * Hides the amount bottom sheet by setting its behavior state to hidden whenever invoked; the
 * passed argument plays no part in the result.
 */
package app.callbacks4

import com.google.android.material.bottomsheet.BottomSheetBehavior
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment

internal class AmountSheetHideHandler(
    private val fragment: CreditCardPaymentAmountBottomSheetFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
