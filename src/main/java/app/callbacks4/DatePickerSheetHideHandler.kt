/*
 * Hides the date picker bottom sheet when invoked by setting its bottom sheet behavior state to
 * hidden; the argument is not used.
 */
package app.callbacks4

import com.google.android.material.bottomsheet.BottomSheetBehavior
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentDatePickerBottomSheetFragment

internal class DatePickerSheetHideHandler(
    private val fragment: CreditCardPaymentDatePickerBottomSheetFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
