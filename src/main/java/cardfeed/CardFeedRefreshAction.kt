package cardfeed

import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import cardfeed.CardFeedEvent

/**
 * Invoked as a no-argument function. It passes all five fields of the response event to
 * fragment.t().sendResponse.
 */
class CardFeedRefreshAction(
    private val event: CardFeedEvent.CardResponseSent,
    private val fragment: CardFeedFragment,
) : kotlin.jvm.internal.Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        fragment.t().sendResponse(
            event.variables,
            event.response,
            event.card,
            event.callback,
            event.text
        )
    }

}
