/*
 * Maps AACWebsocketServerMessage.Unsupported to and from JSON as an object with no fields. Any
 * keys on input are discarded, and output is always "{}".
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AACWebsocketServerMessage_UnsupportedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.Unsupported>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.Unsupported").append(')')
  }

  override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.Unsupported {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName must run first. skipValue
          // then drops the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AACWebsocketServerMessage.Unsupported(
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerMessage.Unsupported?) {
    // Only a non-null message can be written; callers who need null output must apply nullSafe()
    // to this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
