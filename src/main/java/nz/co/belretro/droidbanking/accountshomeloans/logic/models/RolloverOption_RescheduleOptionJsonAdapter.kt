/*
 * Maps the JSON object for RolloverOption.RescheduleOption, made of a code and a description, to
 * and from the Kotlin type. The code is a HomeLoanAccountDetail.RescheduleOptionCode, and its
 * adapter comes from the injected Moshi, so that adapter decides how JSON values map onto it. Both
 * properties are required when reading, and extra keys are ignored.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

@StabilityInferred(parameters = 0)
class RolloverOption_RescheduleOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolloverOption.RescheduleOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  /**
   * Any rules the Moshi-supplied adapter applies to unrecognised codes hold here too; this class
   * adds only the null check.
   */
  private val codeAdapter: JsonAdapter<HomeLoanAccountDetail.RescheduleOptionCode> =
      moshi.adapter(HomeLoanAccountDetail.RescheduleOptionCode::class.java, emptySet(), "code")

  private val descriptionAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): RolloverOption.RescheduleOption {
    var code: HomeLoanAccountDetail.RescheduleOptionCode? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // The description text is taken as given, empty strings included; only null is refused.
        1 -> description = descriptionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's whole value, including nested objects or arrays, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverOption.RescheduleOption(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  /**
   * Throws on null input instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RolloverOption.RescheduleOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(${"RolloverOption.RescheduleOption"})"
}
