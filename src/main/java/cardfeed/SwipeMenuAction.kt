package cardfeed

import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import links.LinkMethod

class SwipeMenuAction(
    val adapter: CardFeedAdapter,
    val viewHolder: CardFeedAdapter.ActionCardViewHolder) : () -> Unit {


    /**
     * The position is read when invoked, so the card comes from the current list; NO_POSITION (-1)
     * finds none.
     */
    override fun invoke() {
        val card = adapter.currentList.getOrNull(viewHolder.adapterPosition) ?: return
        (adapter.actionListener as CardFeedFragment.ActionListener)
            .fragment.openSnooze(card, LinkMethod.swipeMenu)
    }
}
