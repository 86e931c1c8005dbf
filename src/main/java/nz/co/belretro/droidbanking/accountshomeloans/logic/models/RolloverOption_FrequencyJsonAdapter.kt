/*
 * Reads and writes RolloverOption.Frequency as a JSON object with a code, converted by whatever
 * adapter Moshi supplies for FrequencyCode, and a description string. Both keys are required,
 * unknown keys are skipped, and toJson writes code and then description.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.FrequencyCode

internal class RolloverOption_FrequencyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOption.Frequency>() {
  /**
   * For selectName, code is index 0 and description is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")
  private val codeAdapter: JsonAdapter<FrequencyCode> = moshi.adapter<FrequencyCode>(FrequencyCode::class.java,
      emptySet(), "code")
  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): RolloverOption.Frequency {
    var code: FrequencyCode? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A null value for either key throws at once, a key that is absent throws missingProperty
      // after the loop, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> description = descriptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverOption.Frequency(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RolloverOption.Frequency?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption.Frequency)"
}
