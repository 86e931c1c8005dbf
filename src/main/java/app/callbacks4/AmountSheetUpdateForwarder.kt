/*
 * Passes each received Bundle on to the amount fragment's host through onBundleReceived; when host
 * is null the bundle is dropped.
 */
package app.callbacks4

import android.os.Bundle
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment

internal class AmountSheetUpdateForwarder(
    private val fragment: CreditCardPaymentAmountBottomSheetFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        fragment.host?.onBundleReceived(bundle)
    }
}
