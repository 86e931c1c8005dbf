/*
 * Starts an activity for each intent it receives, launching it from the held dispute activity.
 */
package transactions.details.ui

import android.content.Intent
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDisputeActivity

class StartActivityHandler(private val activity: TransactionDisputeActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
