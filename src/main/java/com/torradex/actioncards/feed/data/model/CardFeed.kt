/*
 * Wraps the ordered list of cards in a feed and can tell whether another feed has the same card
 * instances in the same order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class CardFeed(
	val cardInstances: MutableList<Card> = mutableListOf()
) {
    /**
     * Compares only instance ids, position by position. It is true when both lists have the same
     * size and each pair matches; a null feed or a size difference gives false. The first mismatch
     * returns false at once.
     */
    fun equalCards(newCardFeed: CardFeed?): Boolean {
        val size = cardInstances.size
        if (newCardFeed != null &&
            size == newCardFeed.cardInstances.size) {
            cardInstances.forEachIndexed { index, cardInstance ->
                if (cardInstance.instance.id != newCardFeed.cardInstances[index].instance.id) {
                    Logger.log("FeedUpdate CardFeed.equalCards 🟡", null, 6)
                    return false
                }
            }
            Logger.log("FeedUpdate CardFeed.equalCards ⚪️", null, 6)
            return true
        }

        Logger.log("FeedUpdate CardFeed.equalCards 🟡", null, 6)
        return false
    }
}
