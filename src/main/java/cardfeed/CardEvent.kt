package cardfeed

import links.LinkMethod
import com.torradex.actioncards.feed.data.model.Card
import cardfeed.CardFeedAdapter.CardViewHolder

/**
 * Represents the result of an action taken on a Card.
 *
 * @param card - the card the action occurred on.
 * @param source - where the action started from.
 * @param viewHolder - the view holder tied to the action, if any.
 */
sealed class CardEvent(
        val card: Card,
        val source: LinkMethod,
        val viewHolder: CardViewHolder?
) {
    /**
     * The subclass type alone marks the outcome. dismissCard always passes a null viewHolder, and
     * snoozeCard passes on its caller's holder.
     */
    class CardDismissedEvent(
            card: Card,
            source: LinkMethod,
            viewHolder: CardViewHolder?
    ) : CardEvent(card, source, viewHolder)

    class CardFailedEvent(
            card: Card,
            source: LinkMethod,
            viewHolder: CardViewHolder?
    ) : CardEvent(card, source, viewHolder)

    class CardRejectedEvent(
            card: Card,
            source: LinkMethod,
            viewHolder: CardViewHolder?
    ) : CardEvent(card, source, viewHolder)

    /**
     * The card's response was accepted; the card completes.
     */
    class CardOpenEvent(
            card: Card,
            source: LinkMethod,
            viewHolder: CardViewHolder? = null
    ) : CardEvent(card, source, viewHolder)
}
