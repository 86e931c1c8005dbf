/*
 * Closes the host activity with finishAfterTransition, so any shared-element exit transition runs
 * first. Nothing happens while the fragment has no activity.
 */
package payeedetails

import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class FinishTransitionAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        payeeDetailsFragment.activity?.finishAfterTransition()
    }
}
