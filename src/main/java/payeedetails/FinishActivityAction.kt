/*
 * Closes the activity hosting the payee details fragment when invoked. The Void? argument is
 * ignored, and nothing happens while the fragment is detached.
 */
package payeedetails

import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class FinishActivityAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : ((Void?) -> Unit) {
    override fun invoke(p1: Void?) {
        payeeDetailsFragment.apply {
            activity?.finish()
        }
    }
}
