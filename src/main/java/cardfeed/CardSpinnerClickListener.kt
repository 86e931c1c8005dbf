/*
 * Handles a tap on a card's menu control: a set onCardAction callback receives the card instead;
 * otherwise the dropdown spinner's visibility toggles and the spinner is clicked.
 */
package cardfeed

import android.view.View
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.ui.views.CardDropdownSpinner

class CardSpinnerClickListener(
    val adapter: CardFeedAdapter,
    val card: Card,
    val spinner: CardDropdownSpinner) : View.OnClickListener {


    override fun onClick(view: View?) {
        adapter.onCardAction?.let {
            it.invoke(card)
        } ?: run {
            if (spinner.visibility == View.VISIBLE) {
                spinner.visibility = View.GONE
            } else {
                // Re-enables the spinner before showing it, reversing what DisableSpinnerAction
                // sets.
                spinner.isEnabled = true
                spinner.isClickable = true
                spinner.visibility = View.VISIBLE
            }
            // Runs in both branches, including right after the spinner was hidden.
            spinner.performClick()
        }
    }
}
