/*
 * Hands each Bundle unchanged to the date picker fragment's listener by calling onBundleResult, so
 * the listener receives the same object.
 */
package app.callbacks4

import android.os.Bundle
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentDatePickerBottomSheetFragment

internal class DatePickerSheetUpdateForwarder(
    private val fragment: CreditCardPaymentDatePickerBottomSheetFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        fragment.listener.onBundleResult(bundle)
    }
}
