package cardfeed

import android.view.ViewTreeObserver
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

class CardFeedLayoutListener(val fragment: CardFeedFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every global layout pass and does nothing while u() returns true.
     */
    override fun onGlobalLayout() {
        if (!fragment.u()) {
            // Only touches the stream container; the value itself is unused.
            fragment.t().streamContainer
        }
    }
}
