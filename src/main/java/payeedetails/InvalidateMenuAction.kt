/*
 * Marks the pay action as visible, then asks the host activity to rebuild its options menu.
 */
package payeedetails

import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class InvalidateMenuAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : ((Void?) -> Unit) {
    override fun invoke(p1: Void?) {
        payeeDetailsFragment.apply {
            // Set before invalidating so the rebuilt menu sees it; the flag is set even when no
            // activity is attached.
            payActionVisible = true
            activity?.let {
                it.supportInvalidateOptionsMenu()
            }
        }
    }
}
