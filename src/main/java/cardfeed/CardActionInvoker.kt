/*
 * Deferred snooze: when invoked, asks the fragment to snooze the event's card and source at the
 * captured time.
 */
package cardfeed

import org.threeten.bp.LocalDateTime
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment

class CardActionInvoker(
    val fragment: CardFeedFragment,
    val state: CardEvent,
    val context: LocalDateTime) : () -> Unit {


    override fun invoke() {
        fragment.snoozeCard(state.card, state.source, context)
    }
}
