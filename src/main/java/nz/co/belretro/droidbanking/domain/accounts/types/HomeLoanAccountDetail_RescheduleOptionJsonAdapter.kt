/*
 * Handles JSON for a RescheduleOption made of a required "code" and a required "description"
 * string. The code is read through the RescheduleOptionCode adapter. Both values are gathered by
 * name in one pass over the object, checked for presence after it closes, and written back in the
 * order code, description. How a code string becomes a RescheduleOptionCode, and what happens to
 * an unrecognised one, is left to codeAdapter.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeLoanAccountDetail_RescheduleOptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.RescheduleOption>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")
  private val codeAdapter: JsonAdapter<HomeLoanAccountDetail.RescheduleOptionCode> =
      moshi.adapter(HomeLoanAccountDetail.RescheduleOptionCode::class.java, emptySet(), "code")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")



  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.RescheduleOption? {
    var code: HomeLoanAccountDetail.RescheduleOptionCode? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null here throws immediately, so a payload like {"code": null,
        // "description": "x"} never reaches the constructor.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned, so unknown keys, even nested objects,
          // don't stop the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeLoanAccountDetail.RescheduleOption(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.RescheduleOption?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, `value`.code)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.endObject()
  }

  /**
   * Sized to the exact 60-character result.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.RescheduleOption")
      append(')')
    }
}
