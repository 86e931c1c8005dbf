/*
 * Hides the soft keyboard through ActivityUtils using the fragment's activity; when the fragment
 * has no activity, nothing happens.
 */
package payment.fragment.handlers

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class HideKeyboardFunction(
    private val fragment: PaymentFragment
) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.activity?.let {
            ActivityUtils.hideKeyboard(it)
        }
    }
}
