/*
 * Converts an Exclusion to and from a JSON object with two string keys, code and description, both
 * required and non-null. One String adapter from Moshi serves both keys, for reading and for
 * writing. fromJson collects the values in any key order and checks for missing keys only after
 * endObject. toJson always writes code before description.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Accounts_MyProperty_ExclusionJsonAdapter(moshi: Moshi) : JsonAdapter<Accounts.MyProperty.Exclusion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  /**
   * Although it is named for code, this adapter is also used for description, so both fields share
   * the same String handling.
   */
  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): Accounts.MyProperty.Exclusion? {
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // A JSON null here throws immediately, but an empty string is accepted as a description.
        1 -> description = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"code":"A"} the loop ends with description still null, so a JsonDataException is thrown
    // naming description.
    return Accounts.MyProperty.Exclusion(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Accounts.MyProperty.Exclusion?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("description")
    codeAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Accounts.MyProperty.Exclusion)"
}
