/*
 * Converts a feed-replacement update to and from a JSON object with a subscription ID string and a
 * nested card-instances object. The nested object is passed whole to the adapter Moshi provides
 * for that type, both when reading and when writing. No parameter has a default, so the plain
 * constructor always builds the result. A missing or null value for either key throws.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AACWebsocketServerCardUpdateData_ReplaceFeedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketServerCardUpdateData.ReplaceFeed>() {
  /**
   * Branch 0 in fromJson is subscriptionId and branch 1 is cardInstances.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "cardInstances")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  private val instancesAdapter: JsonAdapter<AACWebsocketServerCardInstances> =
      moshi.adapter(AACWebsocketServerCardInstances::class.java, emptySet(), "cardInstances")

  public override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateData.ReplaceFeed {
    var subscriptionId: String? = null
    var cardInstances: AACWebsocketServerCardInstances? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        // The whole nested object is consumed by instancesAdapter, so its own required fields are
        // checked before control returns here.
        1 -> cardInstances = instancesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardInstances", "cardInstances", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence checks run in parameter order, so an object that lacks both keys reports
    // subscriptionId.
    return AACWebsocketServerCardUpdateData.ReplaceFeed(
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
            "subscriptionId", reader),
        cardInstances = cardInstances ?: throw Util.missingProperty("cardInstances",
            "cardInstances", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: AACWebsocketServerCardUpdateData.ReplaceFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed: the ID string first, then the nested instances object.
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("cardInstances")
    instancesAdapter.toJson(writer, value_.cardInstances)
    writer.endObject()
  }

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateData.ReplaceFeed").append(')') }
}
