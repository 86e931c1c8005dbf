/*
 * Reads and writes LoyaltyProgramNumber as a JSON object with a single string key, number.
 * fromJson walks the object once, keeps the last value seen for number and skips any other key,
 * then builds the model. toJson writes that one field through the same String adapter.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyProgramNumberJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyProgramNumber>() {

  private val options: JsonReader.Options = JsonReader.Options.of("number")

  private val numberAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "number")

  override fun fromJson(reader: JsonReader): LoyaltyProgramNumber {
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, so 0 is number and -1 is any other key. For
      // {"number":"123","x":1} the first pair sets number to "123" and the second is skipped.
      when (reader.selectName(options)) {
        0 -> number = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "number",
          "number",
          reader
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoyaltyProgramNumber(
      number = number ?: throw Util.missingProperty(
        "number",
        "number",
        reader
      )
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: LoyaltyProgramNumber?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    numberAdapter.toJson(writer, value_.number)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyProgramNumber)"
}
