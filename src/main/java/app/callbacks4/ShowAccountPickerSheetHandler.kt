/*
 * Builds a new account picker bottom sheet fragment, gives it the received Bundle as its
 * arguments, and shows it through the activity's support fragment manager under a fixed tag.
 */
package app.callbacks4

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAccountPickerBottomSheetFragment
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity

internal class ShowAccountPickerSheetHandler(private val activity : CreditCardPaymentActivity) : (Bundle) -> Unit {
    override fun invoke(bundle : Bundle) {
        val fragment = CreditCardPaymentAccountPickerBottomSheetFragment()
        // Arguments are attached before show, while the fragment is not yet added to any fragment
        // manager.
        fragment.arguments = bundle
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        // Show the sheet only once per instance
        if (!fragment.hasBeenShown) {
            fragment.show(supportFragmentManager, "apbt")
            // The flag is set only after show has been requested for this instance.
            fragment.hasBeenShown = true
        }
    }
}
