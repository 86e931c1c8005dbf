/*
 * Sets the host activity's title to the given string, which may be null. Nothing happens while the
 * fragment has no activity.
 */
package payeedetails

import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class SetTitleAction(private val payeeDetailsFragment: PayeeDetailsFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        payeeDetailsFragment.apply {
            activity?.let {
                it.title = p1
            }
        }
    }
}
