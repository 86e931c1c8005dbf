package cardfeed

import java.util.function.Predicate
import app.feed.render.RenderedCard

/**
 * [Predicate] used by the [CardFeedAdapter] to remove [RenderedCard]s that are replaced by
 * [newRenderedCard].
 */
class RenderedCardMatchPredicate(
    private val newRenderedCard: RenderedCard
): Predicate<RenderedCard> {
    
    /**
     * @return `true` if the passed [RenderedCard] has the same cardId as [newRenderedCard]
     */
    override fun test(other: RenderedCard): Boolean {
        return other.cardId == newRenderedCard.cardId
    }
}
