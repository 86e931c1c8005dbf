/*
 * Deferred dismiss that casts the adapter's listener to the fragment's ActionListener and
 * dismisses the card, passing true.
 */
package cardfeed

import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

class CardDismissAction(
    val adapter: CardFeedAdapter,
    val card: Card) : () -> Unit {


    override fun invoke() {
        (adapter.actionListener as CardFeedFragment.ActionListener).onDismiss(card, true)
    }
}
