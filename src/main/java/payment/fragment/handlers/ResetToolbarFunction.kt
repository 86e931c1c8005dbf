/*
 * Hides the toolbar host's content, resets navigation, then sets the close icon; the activity must
 * implement ToolbarHost, or the cast throws.
 */
package payment.fragment.handlers

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class ResetToolbarFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        with(fragment) {
            (activity as ToolbarHost).hideContent()
            resetNavigation()
            setNavigationIcon(R.drawable.sg_icon_close_blue_24dp)
        }
    }
}
