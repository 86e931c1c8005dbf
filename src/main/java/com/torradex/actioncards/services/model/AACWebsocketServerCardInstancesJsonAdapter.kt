/*
 * Reads and writes card-instance payloads as a JSON object with two required keys. The card list
 * goes through a List<Card> adapter and the count through an Int adapter, both taken from the same
 * Moshi instance. Keys may arrive in any order. Each value waits in a nullable local, and the
 * object is built only once the whole JSON object has been consumed.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AACWebsocketServerCardInstancesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketServerCardInstances>() {
  /**
   * The order here fixes the branch numbers in fromJson: 0 is instances and 1 is totalCards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instances", "totalCards")

  private val cardListAdapter: JsonAdapter<List<Card>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
      "instances")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCards")

  public override fun fromJson(reader: JsonReader): AACWebsocketServerCardInstances {
    var instances: List<Card>? = null
    var totalCards: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> instances = cardListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instances",
            "instances", reader)
        // A JSON null for the count throws instead of becoming 0.
        1 -> totalCards = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCards",
            "totalCards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws. For example, {"instances": []} passes the first check and then
    // fails on totalCards.
    return AACWebsocketServerCardInstances(
        instances = instances ?: throw Util.missingProperty("instances", "instances", reader),
        totalCards = totalCards ?: throw Util.missingProperty("totalCards", "totalCards", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardInstances?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always instances and then totalCards, whatever order the input used.
    writer.beginObject()
    writer.name("instances")
    cardListAdapter.toJson(writer, value_.instances)
    writer.name("totalCards")
    intAdapter.toJson(writer, value_.totalCards)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardInstances").append(')') }
}
