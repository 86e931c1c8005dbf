/*
 * Reads and writes RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete, the entry type in
 * a product's loyalty list. Only code is mandatory. number may be missing or null, so {"code":
 * "X"} parses with number left null. Unknown keys are skipped, and toJson always writes both
 * names.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RolloverOption_RolloverProduct_LoyaltyPotentiallyIncompleteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete>() {
  /**
   * Index 0 is code and index 1 is number, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "number")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Declared nullable, so a JSON null for number passes through without an error.
   */
  private val numberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "number")

  override fun fromJson(reader: JsonReader): RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete {
    var code: String? = null
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Unlike code, this value is stored as read, with no check for null.
        1 -> number = numberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only code can make construction fail; number is passed through even when absent.
    return RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        number = number
    )
  }

  override
      /**
       * number is written even when null; the writer's serializeNulls setting decides whether the
       * pair is kept or dropped.
       */
      fun toJson(writer: JsonWriter, value_: RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete?) {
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
      "GeneratedJsonAdapter(${"RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete"})"
}
