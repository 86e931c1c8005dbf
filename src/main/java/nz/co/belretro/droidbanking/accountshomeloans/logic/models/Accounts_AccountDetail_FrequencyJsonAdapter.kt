/*
 * Converts a repayment frequency to and from a JSON object with a required code and a required
 * description. The code goes through the Moshi adapter for FrequencyCode, and the description goes
 * through the String adapter. A null value fails as soon as it is read, while a missing key fails
 * after the object is closed. Unknown keys are skipped.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Frequency
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.FrequencyCode

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_FrequencyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Frequency>() {
  /**
   * Index 0 is code and index 1 is description. Any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val frequencyCodeAdapter: JsonAdapter<FrequencyCode> =
      moshi.adapter(FrequencyCode::class.java, emptySet(), "code")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  public override fun fromJson(reader: JsonReader): Frequency {
    var code: FrequencyCode? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the FrequencyCode adapter returns null for this value, decoding stops here with a
        // JsonDataException.
        0 -> code = frequencyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        1 -> description = descriptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value too, so the loop can go on to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If code and description are both absent, code is reported first, because the arguments are
    // evaluated in order.
    return Frequency(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  /**
   * A null Frequency cannot be written by this adapter itself. Callers need the nullSafe wrapper
   * named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: Frequency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    frequencyCodeAdapter.toJson(writer, value_.code)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * The capacity of 54 is the exact length: 21 for the prefix, 32 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Frequency").append(')') }
}
