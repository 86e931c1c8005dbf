/*
 * A JSON tree node with a type, nested children, free-form attributes and per-key validations, all
 * defaulting to empty.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutNode (
  val type: String = "",
  val children: List<LayoutNode> = ArrayList(),
  val attributes : Map<String, Any> = HashMap(),
  val validations : Map<String, Validation> = HashMap()
)
