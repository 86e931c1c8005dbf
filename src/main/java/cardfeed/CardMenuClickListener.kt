package cardfeed

import android.view.View

/**
 * Click listener for the dismiss button that is shown when dismiss is the only overflow action.
 * Dismisses the card at the holder's current adapter position through the adapter's
 * [CardFeedFragment.ActionListener].
 */
class CardMenuClickListener(
    private val adapter: CardFeedAdapter,
    private val holder: CardFeedAdapter.ActionCardViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The position is read at click time, so the dismissed card matches the current list even
        // after items move.
        val card = adapter.currentList.getOrNull(holder.adapterPosition) ?: return
        adapter.actionListener.onDismiss(card, false)
    }
}
