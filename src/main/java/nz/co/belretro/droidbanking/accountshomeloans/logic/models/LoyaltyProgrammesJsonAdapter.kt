/*
 * Reads and writes LoyaltyProgrammes as a JSON object whose loyaltyProgrammes key holds an array
 * of LoyaltyProgram. Parsing of each element is handed to a list adapter obtained from Moshi. This
 * adapter handles only the wrapping object and skips unknown keys.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoyaltyProgrammesJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyProgrammes>() {

  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyProgrammes")

  /**
   * Types.newParameterizedType builds List<LoyaltyProgram> as a runtime type. List::class.java
   * alone would lose the element type, and Moshi could not choose the LoyaltyProgram adapter.
   */
  private val loyaltyProgrammesAdapter: JsonAdapter<List<LoyaltyProgram>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, LoyaltyProgram::class.java),
      emptySet(),
      "loyaltyProgrammes"
    )

  override fun fromJson(reader: JsonReader): LoyaltyProgrammes {
    var loyaltyProgrammes: List<LoyaltyProgram>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> loyaltyProgrammes = loyaltyProgrammesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "loyaltyProgrammes",
          "loyaltyProgrammes",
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
    // An empty array gives an empty list and is accepted. Only a missing key throws
    // missingProperty here, while an explicit null has already thrown unexpectedNull inside the
    // loop.
    return LoyaltyProgrammes(
      loyaltyProgrammes = loyaltyProgrammes ?: throw Util.missingProperty(
        "loyaltyProgrammes",
        "loyaltyProgrammes",
        reader
      )
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: LoyaltyProgrammes?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loyaltyProgrammes")
    loyaltyProgrammesAdapter.toJson(writer, value_.loyaltyProgrammes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyProgrammes)"
}
