/*
 * Converts websocket error messages between JSON and AACWebsocketServerMessage.Error using a
 * single "data" key, whose value is passed to Moshi's adapter for AACWebsocketServerErrorBody.
 * fromJson stores that key in a local and builds the message once the object closes. toJson writes
 * the message's body back under the same key.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AACWebsocketServerMessage_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<AACWebsocketServerErrorBody?> =
      moshi.adapter(AACWebsocketServerErrorBody::class.java, emptySet(), "data")

  /**
   * Capacity 53 is the exact length of the result, 21 + 31 + 1 characters, so the builder never
   * has to grow.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.Error").append(')')
  }

  override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.Error {
    var data: AACWebsocketServerErrorBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing "data" key leaves data null, and a repeated key keeps the last value read.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AACWebsocketServerMessage.Error(
        data,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerMessage.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
