/*
 * Passes the message to DroidBankingApp's reportFatalError along with the host activity. The Int
 * in the pair is ignored, and nothing happens while the fragment is detached.
 */
package payeedetails

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class ShowToastAction(private val payeeDetailsFragment: PayeeDetailsFragment) : ((Pair<Int, String>) -> Unit) {
    override fun invoke(p1: Pair<Int, String>) {
        payeeDetailsFragment.apply {
            if (activity != null) {
                val (_, message) = p1
                DroidBankingApp.instance.reportFatalError(message, activity)
            }
        }
    }
}
