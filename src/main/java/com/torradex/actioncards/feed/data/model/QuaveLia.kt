package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

/**
 * A card's subview: a titled layout of its own, opened from the card and keyed by its id in
 * Card.subviews. Both keys are required.
 */
@JsonClass(generateAdapter = true)
class QuaveLia(nodes: List<LayoutNode>, val title: String) : CardView(nodes)
