/*
 * Maps HomeLoanAccountDetail.PricingCategory to and from a JSON object with two required keys:
 * code, delegated to the PricingCategoryCode adapter, and description, read as a string. Each
 * value is rejected if it is null during reading, and each absent key is reported once the object
 * has been fully read.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_PricingCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.PricingCategory?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  /**
   * Resolved from Moshi at construction; which code strings are accepted is decided by that
   * adapter.
   */
  private val codeAdapter: JsonAdapter<HomeLoanAccountDetail.PricingCategoryCode?> = moshi.adapter<HomeLoanAccountDetail.PricingCategoryCode?>(HomeLoanAccountDetail.PricingCategoryCode::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "description")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.PricingCategory {
    var code: HomeLoanAccountDetail.PricingCategoryCode? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null from the code adapter, whether from JSON null or from the delegate itself, is
        // reported as an unexpected null for code.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object holding only code fails here with missingProperty for description. code is checked
    // first, so an empty object {} reports code.
    return HomeLoanAccountDetail.PricingCategory(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader))
  }

  /**
   * Writes code before description in every case, after refusing a null category.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.PricingCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 59 = 21 + 37 + 1, the exact length of the built string.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.PricingCategory")
      .append(')') }
}
