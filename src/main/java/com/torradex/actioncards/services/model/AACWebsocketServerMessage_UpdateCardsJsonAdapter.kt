/*
 * Converts card-update websocket messages (AACWebsocketServerMessage.UpdateCards) to and from JSON
 * through one "data" key, whose contents are handled by Moshi's adapter for
 * AACWebsocketServerCardUpdateBody. Reading collects that value and constructs the message after
 * the object closes. Writing emits the message's body under "data".
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AACWebsocketServerMessage_UpdateCardsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.UpdateCards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<AACWebsocketServerCardUpdateBody?> =
      moshi.adapter(AACWebsocketServerCardUpdateBody::class.java, emptySet(), "data")

  /**
   * 59 is the exact string length: 21 + 37 + 1.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.UpdateCards").append(')')
  }

  override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.UpdateCards {
    var data: AACWebsocketServerCardUpdateBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"data":{...},"v":2} sets data from the nested object and skips "v", while {}
        // yields a message built with null.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AACWebsocketServerMessage.UpdateCards(
        data,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerMessage.UpdateCards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
