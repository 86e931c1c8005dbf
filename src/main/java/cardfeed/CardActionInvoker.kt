package cardfeed

import cardaction.ActionContext
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

class CardActionInvoker(
    val fragment: CardFeedFragment,
    val state: CardEvent,
    val context: ActionContext) : () -> Unit {


    /**
     * Snoozes the card and source captured in the event when invoked.
     */
    override fun invoke() {
        fragment.snoozeCard(state.card, state.source, context)
    }
}
