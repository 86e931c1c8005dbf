package cardfeed

import com.torradex.actioncards.feed.data.model.Card

/**
 * Orders cards by priority: a lower number comes first (1 before the default 5).
 */
class CardOrderComparator<T : Card> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        first.metadata.priority.compareTo(second.metadata.priority)
}

/**
 * Applies [order] and, between cards it ranks equal, puts the most recently received first.
 * receivedAt is an ISO-8601 timestamp, so comparing the strings compares the times.
 */
class CardTieBreakComparator(private val order: Comparator<Card>) : Comparator<Card> {
    override fun compare(first: Card, second: Card): Int {
        val byOrder = order.compare(first, second)
        return if (byOrder != 0) byOrder else second.metadata.receivedAt.compareTo(first.metadata.receivedAt)
    }
}
