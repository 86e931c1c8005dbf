/*
 * Maps a one-key JSON object, policyNumber, to a MortgageInsurance and back, treating that key as
 * a required non-null string and skipping any other key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.MortgageInsurance

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_MortgageInsuranceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MortgageInsurance>() {
  private val options: Options = Options.of("policyNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "policyNumber")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): MortgageInsurance {
    var policyNumber: String? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      // selectName returns 0 for policyNumber and -1 for anything else; -1 leaves the name
      // unconsumed, hence both skipName and skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A null policyNumber fails here at once; a repeated one keeps the last value.
        0 -> policyNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policyNumber",
            "policyNumber", reader)

        else -> continue@key
      }
    }
    reader.endObject()
    // Covers an object with no policyNumber at all, such as {}, which reaches this check after
    // endObject.
    if (policyNumber == null) {
      throw Util.missingProperty("policyNumber", "policyNumber", reader)
    }
    return MortgageInsurance(policyNumber)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: MortgageInsurance?) {
    // A null MortgageInsurance is refused; callers that want null output must use nullSafe() on
    // this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("policyNumber")
    stringAdapter.toJson(writer, value.policyNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.MortgageInsurance").append(')')
      }
}
