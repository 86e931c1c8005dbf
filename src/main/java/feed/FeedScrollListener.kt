package feed

import androidx.recyclerview.widget.RecyclerView
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

/**
 * Reports the cards scrolled into view each time the feed comes to rest.
 */
class FeedScrollListener(private val fragment: CardFeedFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.reportVisibleCards(false)
        }
    }
}
