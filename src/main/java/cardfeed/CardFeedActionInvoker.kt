package cardfeed

import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

/**
 * Forwards the card and source of a [CardEvent] to the [CardFeedFragment].
 */
class CardFeedActionInvoker(
    private val fragment: CardFeedFragment,
    private val event: CardEvent,
    private val scope: org.threeten.bp.LocalDateTime,
) : kotlin.jvm.internal.Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // The scope is fixed at construction; the card and source come from the event.
        fragment.snoozeCard(event.card, event.source, scope)
    }

}
