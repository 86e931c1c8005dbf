/*
 * Maps a JSON object with string keys code and number to a Loyalty and back, requiring both keys
 * to be present and non-null. Unknown keys are skipped and a repeated key keeps its last value.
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
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Loyalty

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_LoyaltyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Loyalty>() {
  private val options: Options = Options.of("code", "number")

  /**
   * A single String adapter serves both fields, despite being looked up under the code label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Loyalty {
    var code: String? = null
    var number: String? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null for either key fails at once through unexpectedNull, before the rest of the
        // object is read.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

        1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)

        else -> continue@key
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, code before number, so an object missing both
    // reports code.
    if (code == null) {
      throw Util.missingProperty("code", "code", reader)
    }
    if (number == null) {
      throw Util.missingProperty("number", "number", reader)
    }
    return Loyalty(code, number)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: Loyalty?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.endObject()
  }

  /**
   * Capacity 52 is the exact length of the result: 21 for the prefix, 30 for the type name, 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Loyalty").append(')') }
}
