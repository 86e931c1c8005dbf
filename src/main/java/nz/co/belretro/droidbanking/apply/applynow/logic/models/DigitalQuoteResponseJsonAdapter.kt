/*
 * Reads and writes DigitalQuoteResponse as a JSON object with a single string field. fromJson
 * walks the object's names, matches each against a fixed options table, skips anything unknown,
 * and builds the response only after the object is closed. toJson writes the same single field
 * back, so a round trip keeps only webHandoverURL.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class DigitalQuoteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DigitalQuoteResponse>() {
  /**
   * Index 0 in this table is the only name fromJson handles, and selectName returns -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("webHandoverURL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "webHandoverURL")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DigitalQuoteResponse").append(')') }

  override fun fromJson(reader: JsonReader): DigitalQuoteResponse {
    var webHandoverURL: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for this key throws at once instead of leaving the field unset. If the key
        // appears twice, the later value overwrites the earlier one.
        0 -> webHandoverURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webHandoverURL",
            "webHandoverURL", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the key never appeared. For example, {} fails, while
    // {"x":1,"webHandoverURL":"a"} gives a response holding "a".
    return DigitalQuoteResponse(
        webHandoverURL = webHandoverURL ?: throw Util.missingProperty("webHandoverURL", "webHandoverURL", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DigitalQuoteResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("webHandoverURL")
    stringAdapter.toJson(writer, value.webHandoverURL)
    writer.endObject()
  }
}
