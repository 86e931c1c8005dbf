/*
 * Converts Color to and from a JSON object with a required "color" string and a required "opacity"
 * number. Neither field has a default, so fromJson needs no mask or reflection. It collects both
 * values, skips unknown keys and calls the constructor directly, failing if either value is
 * missing.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Color>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color", "opacity")

  private val colorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val opacityAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "opacity")

  override fun fromJson(reader: JsonReader): Color {
    var color: String? = null
    var opacity: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // color was declared non-null, so fail
          color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
        }
        // Repeated keys are not rejected: a later "opacity" or "color" overwrites the earlier
        // value.
        1 -> {
          // opacity was declared non-null, so fail
          opacity = opacityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opacity",
              "opacity", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, and missingProperty throws here. A key that was present
    // but null has already thrown unexpectedNull inside the loop.
    return Color(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Color?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("opacity")
    opacityAdapter.toJson(writer, value_.opacity)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Color").append(')') }
}
