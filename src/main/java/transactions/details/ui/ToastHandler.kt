/*
 * Shows each message it receives as a short toast, using the held dispute activity as the context.
 */
package transactions.details.ui

import android.widget.Toast
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDisputeActivity

class ToastHandler(private val activity: TransactionDisputeActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
