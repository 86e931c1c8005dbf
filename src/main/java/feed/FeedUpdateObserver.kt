package feed

import androidx.lifecycle.Observer
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

/**
 * Hands each new list of cards to the feed's adapter. A null list (still loading) keeps the
 * cards shown.
 */
class FeedUpdateObserver(private val fragment: CardFeedFragment) : Observer<List<Card>?> {
    override fun onChanged(value: List<Card>?) {
        val cards = value ?: return
        fragment.swipeRefreshLayout?.isRefreshing = false
        fragment.adapter.submitList(cards) {
            // Visible cards are reported once the list on screen is the new one.
            fragment.reportVisibleCards(false)
        }
    }
}
