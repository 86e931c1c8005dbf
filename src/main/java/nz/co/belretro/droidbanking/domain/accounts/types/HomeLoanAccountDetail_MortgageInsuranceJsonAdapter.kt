/*
 * Maps HomeLoanAccountDetail.MortgageInsurance to and from a JSON object whose only required key
 * is policyNumber. The value is read and written as a string through an adapter taken from Moshi
 * at construction.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_MortgageInsuranceJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.MortgageInsurance?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("policyNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "policyNumber")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.MortgageInsurance {
    var policyNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately. selectName matches names exactly, so any other key,
        // including a differently cased policyNumber, is treated as unknown and skipped.
        0 -> policyNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policyNumber", "policyNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with policyNumber still null, so missingProperty is
    // thrown instead of the object being built.
    return HomeLoanAccountDetail.MortgageInsurance(
        policyNumber = policyNumber ?: throw Util.missingProperty("policyNumber", "policyNumber",
            reader))
  }

  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.MortgageInsurance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("policyNumber")
    stringAdapter.toJson(writer, value_.policyNumber)
    writer.endObject()
  }

  /**
   * 61 = 21 + 39 + 1, the exact length of the built string.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.MortgageInsurance")
      .append(')') }
}
