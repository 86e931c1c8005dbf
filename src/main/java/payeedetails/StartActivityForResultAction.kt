/*
 * Starts the intent from the fragment with the paired request code, so the result is routed back
 * to the fragment's onActivityResult.
 */
package payeedetails

import android.content.Intent
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class StartActivityForResultAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) :
        ((Pair<Intent, Int>) -> Unit) {
    override fun invoke(p1: Pair<Intent, Int>) {
        val (intent, requestCode) = p1

        payeeDetailsFragment.apply {
            startActivityForResult(intent, requestCode)
        }
    }
}
