/*
 * Moshi adapter that turns JSON objects with the keys fontFamily, src, weight and style into
 * FontFamily and back. fromJson gathers each recognised key into a local and records in a bit mask
 * whether src was seen. It then builds the object directly, or through the cached Kotlin defaults
 * constructor so that an absent src takes its declared default.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FontFamilyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FontFamily>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fontFamily", "src", "weight",
      "style")

  /**
   * Also reused for weight and style, which are plain strings as well.
   */
  private val fontFamilyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fontFamily")

  private val srcAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "src")

  @Volatile
  private var constructorRef: Constructor<FontFamily>? = null

  override fun fromJson(reader: JsonReader): FontFamily {
    var fontFamily: String? = null
    var src: String? = null
    var weight: String? = null
    var style: String? = null
    // Every bit starts set, meaning "use the default"; reading src clears bit 1 (value 2), so the
    // mask equals 0xfffffffd exactly when src appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, while an absent
        // key fails later with missingProperty.
        0 -> fontFamily = fontFamilyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontFamily",
            "fontFamily", reader)
        1 -> {
          // src has no null check, so a JSON null is kept as null and still counts as present.
          src = srcAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> weight = fontFamilyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        3 -> style = fontFamilyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localFontFamily = fontFamily
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FontFamily(
        fontFamily = localFontFamily ?: throw Util.missingProperty("fontFamily", "fontFamily",
            reader),
        src = src,
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        style = style ?: throw Util.missingProperty("style", "style", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          FontFamily::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults; with
      // src absent, the passed null is swapped for src's default, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          localFontFamily ?: throw Util.missingProperty("fontFamily", "fontFamily", reader),
          src,
          weight ?: throw Util.missingProperty("weight", "weight", reader),
          style ?: throw Util.missingProperty("style", "style", reader),
          mask0,
          null)
    }
  }

  /**
   * Writes all four keys, src included even when it is null; a null FontFamily is refused, so
   * nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: FontFamily?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fontFamily")
    fontFamilyAdapter.toJson(writer, `value`.fontFamily)
    writer.name("src")
    srcAdapter.toJson(writer, `value`.src)
    writer.name("weight")
    fontFamilyAdapter.toJson(writer, `value`.weight)
    writer.name("style")
    fontFamilyAdapter.toJson(writer, `value`.style)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FontFamily)"
}
