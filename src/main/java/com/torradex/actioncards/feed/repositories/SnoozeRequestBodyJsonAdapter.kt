/*
 * Serializes a SnoozeRequestBody to and from a JSON object of three required strings, all handled
 * by one Moshi string adapter. fromJson fills nullable locals in whatever order the names appear,
 * skipping unknown names with their values, and constructs the body only after endObject. A null
 * value throws at once, and an absent name throws at construction. toJson emits cardInstanceId,
 * interval and streamContainerId in that fixed order.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnoozeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SnoozeRequestBody>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, matching the when branches below, and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId",
      "interval", "streamContainerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "cardInstanceId")

  override fun fromJson(reader: JsonReader): SnoozeRequestBody {
    var cardInstanceId: String? = null
    var interval: String? = null
    var streamContainerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardInstanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardInstanceId",
            "cardInstanceId", reader)
        // interval is kept as an opaque string; no format or range is checked here.
        1 -> interval = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval",
            "interval", reader)
        2 -> streamContainerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamContainerId",
            "streamContainerId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only cardInstanceId and interval throws missingProperty for
    // streamContainerId.
    return SnoozeRequestBody(
        cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId",
            "cardInstanceId", reader),
        interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
        streamContainerId = streamContainerId ?: throw Util.missingProperty("streamContainerId",
            "streamContainerId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SnoozeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardInstanceId")
    stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("interval")
    stringAdapter.toJson(writer, value_.interval)
    writer.name("streamContainerId")
    stringAdapter.toJson(writer, value_.streamContainerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SnoozeRequestBody").append(')') }
}
