/*
 * Deferred action that turns the dropdown spinner off and removes it from layout with GONE.
 */
package cardfeed

import android.view.View
import com.torradex.actioncards.feed.ui.views.CardDropdownSpinner

class DisableSpinnerAction(
    val spinner: CardDropdownSpinner) : () -> Unit {


    override fun invoke() {
        spinner.isEnabled = false
        spinner.isClickable = false
        spinner.visibility = View.GONE
    }
}
