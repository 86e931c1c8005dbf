/*
 * Reads and writes a DismissRequestBody as a JSON object of two required strings, both handled by
 * one Moshi string adapter. fromJson stores each field in a nullable local as its name appears, in
 * any order, and builds the body only after the closing brace. An explicit null therefore fails at
 * once, while an absent field fails at construction. toJson always writes cardInstanceId before
 * streamContainerId and rejects a null value.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DismissRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DismissRequestBody>() {
  /**
   * selectName returns the position in this list, 0 for cardInstanceId and 1 for
   * streamContainerId, or -1 for any other name; the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId",
      "streamContainerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "cardInstanceId")

  override fun fromJson(reader: JsonReader): DismissRequestBody {
    var cardInstanceId: String? = null
    var streamContainerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardInstanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardInstanceId",
            "cardInstanceId", reader)
        1 -> streamContainerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamContainerId",
            "streamContainerId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name appears twice in the input, the last value read wins because each branch simply
    // overwrites its local.
    return DismissRequestBody(
        cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId",
            "cardInstanceId", reader),
        streamContainerId = streamContainerId ?: throw Util.missingProperty("streamContainerId",
            "streamContainerId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DismissRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardInstanceId")
    stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("streamContainerId")
    stringAdapter.toJson(writer, value_.streamContainerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DismissRequestBody").append(')') }
}
