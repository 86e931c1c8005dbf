package cardfeed

import android.view.ViewTreeObserver
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

class CardFeedLayoutListener(val fragment: CardFeedFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every global layout pass and does nothing in the multi layout.
     */
    override fun onGlobalLayout() {
        if (!fragment.isMultiLayout) {
            // Only touches the stream container; the value itself is unused.
            fragment.viewModel.container
        }
    }
}
