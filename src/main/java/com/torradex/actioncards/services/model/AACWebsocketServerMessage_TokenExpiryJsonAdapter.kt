/*
 * Reads and writes AACWebsocketServerMessage.TokenExpiry, which has no fields. fromJson requires a
 * JSON object but ignores every key in it, and toJson always emits an empty object "{}".
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AACWebsocketServerMessage_TokenExpiryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.TokenExpiry>() {
  /**
   * No names are registered, so selectName returns -1 for every key and each one takes the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.TokenExpiry").append(')')
  }

  override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.TokenExpiry {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader positioned just after this object for the
    // caller.
    reader.endObject()
    return AACWebsocketServerMessage.TokenExpiry(
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerMessage.TokenExpiry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
