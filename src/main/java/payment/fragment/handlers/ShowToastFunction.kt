/*
 * Shows a short toast, cancelling the previous one first so that messages replace each other
 * rather than queue.
 */
package payment.fragment.handlers

import android.widget.Toast
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment

class ShowToastFunction(
    private val fragment: PaymentFragment
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.toast?.cancel()
        val toast = Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT)
        toast.show()
        // The toast is stored so that the next call can cancel it.
        fragment.toast = toast
    }
}
