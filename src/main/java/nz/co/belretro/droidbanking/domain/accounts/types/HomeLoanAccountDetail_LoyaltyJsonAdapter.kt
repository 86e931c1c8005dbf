/*
 * Reads and writes HomeLoanAccountDetail.Loyalty as a JSON object with two required string keys,
 * code and number. Both keys share one string adapter taken from Moshi.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_LoyaltyJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.Loyalty?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Loyalty {
    var code: String? = null
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails right here through unexpectedNull,
        // before the rest of the object is read.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is caught only after endObject. For {"code":"A"}, the code check
    // passes and missingProperty is thrown for number.
    return HomeLoanAccountDetail.Loyalty(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader))
  }

  /**
   * Both values are written unconditionally, code first, so the output always has exactly these
   * two keys.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.Loyalty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.endObject()
  }

  /**
   * 51 is the exact length of the result: 21 for the prefix, 29 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.Loyalty").append(')') }
}
