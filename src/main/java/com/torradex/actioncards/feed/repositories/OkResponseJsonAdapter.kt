/*
 * Converts an OkResponse to and from a JSON object holding one boolean field named ok. fromJson
 * ignores any other fields and throws if ok is null or absent, and toJson refuses a null value.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "ok")

  override fun fromJson(reader: JsonReader): OkResponse {
    var ok: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for ok throws here rather than being treated as false.
        0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"ok":true,"x":1} yields OkResponse(ok = true), while {} throws missingProperty
    // for ok.
    return OkResponse(
        ok = ok ?: throw Util.missingProperty("ok", "ok", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OkResponse").append(')') }
}
