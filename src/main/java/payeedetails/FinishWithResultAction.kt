/*
 * Finishes the host activity after giving the paired intent and result code to setResult, so the
 * calling screen receives them as its result.
 */
package payeedetails

import android.content.Intent
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class FinishWithResultAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) :
        ((Pair<Intent, Int>) -> Unit) {
    override fun invoke(p1: Pair<Intent, Int>) {
        val (intent, resultCode) = p1

        payeeDetailsFragment.apply {
            // setResult must come before finish, or the result is not delivered. Both calls are
            // skipped when the fragment is detached.
            activity?.setResult(resultCode, intent)
            activity?.finish()
        }
    }
}
