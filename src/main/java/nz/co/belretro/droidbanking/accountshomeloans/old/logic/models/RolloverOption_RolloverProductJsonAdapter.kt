/*
 * Converts RolloverOption.RolloverProduct to and from JSON, with required code and description
 * strings and an optional loyalty list. Each loyalty entry is handled by the adapter that Moshi
 * resolves for LoyaltyPotentiallyIncomplete, so the rules for parsing each element live there.
 * fromJson collects the fields in any order and builds the product once the object closes.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RolloverOption_RolloverProductJsonAdapter(moshi: Moshi) :
  JsonAdapter<RolloverOption.RolloverProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code","description","loyalty")

  /**
   * Also used for description in both directions, since both are plain strings that get the same
   * handling.
   */
  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Built from a parameterized List type, so Moshi returns a list adapter that converts each
   * element with the element type's adapter.
   */
  private val loyaltyAdapter: JsonAdapter<List<RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete::class.java), emptySet(), "loyalty")

  override fun fromJson(reader: JsonReader): RolloverOption.RolloverProduct {
    var code: String? = null
    var description: String? = null
    var loyalty: List<RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> description = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // No null check here: a JSON null or a missing loyalty key leaves loyalty null instead of
        // failing.
        2 -> loyalty = loyaltyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverOption.RolloverProduct(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        loyalty = loyalty
    )
  }

  override fun toJson(writer: JsonWriter, value_: RolloverOption.RolloverProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("description")
    // Reuses the string adapter for description, matching fromJson.
    codeAdapter.toJson(writer, value_.description)
    writer.name("loyalty")
    loyaltyAdapter.toJson(writer, value_.loyalty)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption.RolloverProduct)"
}
