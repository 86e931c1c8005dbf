/*
 * Converts RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete to and from JSON as an
 * object with a required code and an optional number. Both fields use String adapters. The adapter
 * for number is declared nullable, so a JSON null or a missing key comes through to the model as
 * null; for example, {"code":"X"} yields number = null.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RolloverOption_RolloverProduct_LoyaltyPotentiallyIncompleteJsonAdapter(moshi: Moshi) :
  JsonAdapter<RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code","number")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Differs from codeAdapter only in its declared nullability: code is checked for null, and
   * number is not.
   */
  private val numberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "number")

  override fun fromJson(reader: JsonReader):
      RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete {
    var code: String? = null
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Stays null if the value is null or if the key never appears.
        1 -> number = numberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        number = number
    )
  }

  /**
   * Writes number even when it is null, and leaves how that null is written to the adapter and the
   * writer.
   */
  override fun toJson(writer: JsonWriter,
      value_: RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("number")
    numberAdapter.toJson(writer, value_.number)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete)"
}
