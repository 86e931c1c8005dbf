/*
 * Models one feed card that Moshi parses from JSON, with every field defaulted. Equality and
 * hashing use only instance.id, so two cards with the same id match in sets and maps even when
 * their content differs.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass
import state.CardState

@JsonClass(generateAdapter = true)
class Card(
        val defaultView: CardView = CardView(),
        val subviews: Map<String, QuaveLia> = HashMap(),
        val instance: CardIdentifier = CardIdentifier(),
        val metadata: CardMetadata = CardMetadata(),
        val actions: CardActions = CardActions(),
        var runtimeVariables: List<RuntimeVariable> = ArrayList(),
        @Transient
        var cardState: CardState = CardState.Active,
) {
    override fun equals(other: Any?): Boolean {
        val card = other as? Card ?: return false
        return card.instance.id == instance.id
    }

    override fun hashCode(): Int {
        return instance.id.hashCode()
    }
}
