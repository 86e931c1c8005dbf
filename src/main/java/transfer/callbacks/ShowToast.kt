/*
 * Cancels the previously stored toast, shows a short toast with the message and stores it, so each
 * call replaces the last toast.
 */
package transfer.callbacks

import android.widget.Toast
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class ShowToast(private val fragment: TransferFragment) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.toast?.cancel()

        val toast = Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT)
        toast.show()

        fragment.toast = toast
    }
}
