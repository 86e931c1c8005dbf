/*
 * Models three kinds of per-subscription card update: a changed card, a card removed by ID, and a
 * full feed replacement. Each subclass passes its subscription ID up to the shared base property.
 * Each one also gets its own Moshi adapter, which reads and writes that property by name.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonClass

abstract class AACWebsocketServerCardUpdateData(
  val subscriptionId: String,
) {
  @JsonClass(generateAdapter = true)
  class UpdateCard(
    subscriptionId: String,
    val cardInstance: Card,
    val actionType: String = "",
  ) : AACWebsocketServerCardUpdateData(subscriptionId)

  @JsonClass(generateAdapter = true)
  class RemoveCard(
    subscriptionId: String,
    val cardInstanceId: String,
    val actionType: String = "",
  ) : AACWebsocketServerCardUpdateData(subscriptionId)

  @JsonClass(generateAdapter = true)
  class ReplaceFeed(
    subscriptionId: String,
    val cardInstances: AACWebsocketServerCardInstances,
  ) : AACWebsocketServerCardUpdateData(subscriptionId)
}
