/*
 * Card layout model holding layout nodes, empty by default.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class CardView (val nodes: List<LayoutNode> = mutableListOf())
