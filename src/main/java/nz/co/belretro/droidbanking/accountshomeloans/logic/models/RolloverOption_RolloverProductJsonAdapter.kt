/*
 * Converts RolloverOption.RolloverProduct between Kotlin and JSON. code and description are
 * required strings. loyalty is an optional list of LoyaltyPotentiallyIncomplete entries, and the
 * adapter Moshi resolves for that type handles each element. fromJson gathers the three values in
 * any key order, then builds the product, throwing if code or description is absent. toJson always
 * emits all three keys.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RolloverOption_RolloverProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolloverOption.RolloverProduct>() {
  /**
   * Index 0 is code, 1 is description and 2 is loyalty, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "loyalty")

  /**
   * Despite its name, this String adapter reads and writes description as well as code.
   */
  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * fromJson keeps whatever this returns, so a JSON null leaves loyalty null, just as an absent
   * key does.
   */
  private val loyaltyAdapter:
      JsonAdapter<List<RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete::class.java), emptySet(),
          "loyalty")

  override fun fromJson(reader: JsonReader): RolloverOption.RolloverProduct {
    var code: String? = null
    var description: String? = null
    var loyalty: List<RolloverOption.RolloverProduct.LoyaltyPotentiallyIncomplete>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Goes through the same String adapter as code, with the same null rejection.
        1 -> description = codeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        // There is no null check here, unlike the two string fields, so {"loyalty": null} and a
        // missing loyalty both give null.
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
    codeAdapter.toJson(writer, value_.description)
    writer.name("loyalty")
    // A null loyalty is written as a null value, not an empty array.
    loyaltyAdapter.toJson(writer, value_.loyalty)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"RolloverOption.RolloverProduct"})"
}
