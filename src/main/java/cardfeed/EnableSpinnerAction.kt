/*
 * Re-enables the dropdown spinner for taps but leaves its visibility unchanged.
 */
package cardfeed

import com.torradex.actioncards.feed.ui.views.CardDropdownSpinner

class EnableSpinnerAction(
    val spinner: CardDropdownSpinner) : () -> Unit {


    override fun invoke() {
        spinner.isEnabled = true
        spinner.isClickable = true
    }
}
