/*
 * Turns overflow-menu spinner selections into card actions. Spinner items are Triples whose third
 * element is a CardMenuAction; position 0 acts as a resting entry, so choosing it does nothing.
 * After each handled action the spinner is reset to 0, so the same action can be picked again.
 * Dismiss goes to the ActionListener's onDismiss with false, while snooze, useful and not-useful
 * votes call the fragment with the overflowMenu link method.
 */
package cardfeed

import android.view.View
import android.widget.AdapterView
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import links.LinkMethod

class OverflowMenuSelectionListener(
    val adapter: CardFeedAdapter,
    val viewHolder: CardFeedAdapter.ActionCardViewHolder) : AdapterView.OnItemSelectedListener {

    /**
     * On initial render, onSelect will be called for the first spinner item; that first call is ignored.
     */
    private var skipFirst = true

    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // Only the first callback this instance ever receives is dropped; every later selection is
        // handled.
        if (skipFirst) {
            skipFirst = false
        } else {
            if (position != 0) {
                // Requires a non-null parent; items that are not Triples, or whose third value is
                // not a CardMenuAction, are ignored.
                val selection = parent!!.getItemAtPosition(position)
                if (selection is Triple<*, *, *>) {
                    val menuObject = selection.third
                    if (menuObject is CardMenuAction) {
                        // The reset happens before the card lookup, so the spinner returns to 0
                        // even when the holder has no position and nothing runs.
                        parent.setSelection(0)
                        if (menuObject == CardMenuAction.DISMISS) {
                            // The card is looked up at selection time; NO_POSITION (-1) finds none.
                            val cardObject = adapter.currentList.getOrNull(viewHolder.adapterPosition) ?: return
                            (adapter.actionListener as CardFeedFragment.ActionListener).onDismiss(cardObject, false)
                        } else if (menuObject == CardMenuAction.SNOOZE) {
                            val cardObject = adapter.currentList.getOrNull(viewHolder.adapterPosition) ?: return
                            (adapter.actionListener as CardFeedFragment.ActionListener).fragment.openSnooze(cardObject, LinkMethod.overflowMenu)
                        } else if (menuObject == CardMenuAction.VOTING_USEFUL) {
                            val cardObject = adapter.currentList.getOrNull(viewHolder.adapterPosition) ?: return
                            (adapter.actionListener as CardFeedFragment.ActionListener).fragment.voteUseful(cardObject, LinkMethod.overflowMenu)
                        } else if (menuObject == CardMenuAction.VOTING_NOT_USEFUL) {
                            val cardObject = adapter.currentList.getOrNull(viewHolder.adapterPosition) ?: return
                            (adapter.actionListener as CardFeedFragment.ActionListener).fragment.openFeedback(cardObject, LinkMethod.overflowMenu)
                        }
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
