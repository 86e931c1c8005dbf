/*
 * Converts RolloverOption.RescheduleOption, which pairs a
 * HomeLoanAccountDetail.RescheduleOptionCode with a description string, to and from JSON. How the
 * code value maps to JSON is decided by whatever adapter the Moshi instance has for that type.
 * fromJson requires both keys and rejects nulls. toJson always writes code before description.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RolloverOption_RescheduleOptionJsonAdapter(moshi: Moshi) :
  JsonAdapter<RolloverOption.RescheduleOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code","description")

  /**
   * Looked up once at construction, so a failed adapter lookup shows up when this adapter is
   * built, not on the first parse.
   */
  private val codeAdapter: JsonAdapter<HomeLoanAccountDetail.RescheduleOptionCode> =
      moshi.adapter(HomeLoanAccountDetail.RescheduleOptionCode::class.java, emptySet(), "code")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): RolloverOption.RescheduleOption {
    var code: HomeLoanAccountDetail.RescheduleOptionCode? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nulls are checked key by key here, while a missing key is reported after the loop. So
        // {"code":null} fails here, and {} fails at the return.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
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
   * Writes code, then description, with no null handling of its own beyond the check on value_.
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

  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption.RescheduleOption)"
}
