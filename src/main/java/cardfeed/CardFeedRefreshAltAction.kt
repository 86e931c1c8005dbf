package cardfeed

import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import cardfeed.CardFeedEvent

/**
 * Does the same forwarding as CardFeedRefreshAction: the event's five fields go unchanged to
 * fragment.viewModel.sendResponse.
 */
class CardFeedRefreshAltAction(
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
