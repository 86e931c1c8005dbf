/*
 * Shows the payee image in its favourite or standard form depending on the Boolean. The Int is
 * passed through unchanged to either call as the list index.
 */
package payeedetails

import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment

internal class PayeeImageAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : ((Pair<Boolean, Int>) -> Unit) {
    override fun invoke(p1: Pair<Boolean, Int>) {
        // The first value is the favourite flag and the second is the list index.
        val (userIsFavouritePayee, listIndex) = p1

        payeeDetailsFragment.apply {
            if (userIsFavouritePayee) {
                payeeImage.showFavouriteImage(listIndex)
            } else {
                payeeImage.showStandardImage(listIndex)
            }
        }
    }
}
