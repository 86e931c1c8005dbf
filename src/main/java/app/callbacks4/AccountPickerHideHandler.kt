/*
 * Hides the account picker bottom sheet whenever it is invoked by setting the fragment's bottom
 * sheet behavior state to hidden; the argument is ignored.
 */
package app.callbacks4

import com.google.android.material.bottomsheet.BottomSheetBehavior
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAccountPickerBottomSheetFragment

internal class AccountPickerHideHandler(
    private val fragment: CreditCardPaymentAccountPickerBottomSheetFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
