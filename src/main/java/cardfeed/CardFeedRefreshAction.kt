package cardfeed

import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import cardfeed.CardFeedEvent

/**
 * Invoked as a no-argument function. It passes all five fields of the response event to
 * fragment.viewModel.sendResponse.
 */
class CardFeedRefreshAction(
    private val event: CardFeedEvent.CardResponseSent,
    private val fragment: CardFeedFragment,
) : kotlin.jvm.internal.Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.sendResponse(
            event.card!!,
            event.response,
            event.callback,
            event.saasText,
            event.variables
        )
    }

}
