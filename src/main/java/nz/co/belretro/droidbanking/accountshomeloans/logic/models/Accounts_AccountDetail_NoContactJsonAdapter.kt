/*
 * Converts a JSON object holding a single required code to a NoContact and back, handing the code
 * value itself to the NoContactCode adapter from the Moshi instance supplied at construction.
 * Other keys are ignored.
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
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.NoContact
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.NoContactCode

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_NoContactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NoContact>() {
  private val options: Options = Options.of("code")

  /**
   * How a code value maps to a NoContactCode, and what happens for an unrecognised one, is decided
   * by this looked-up adapter, not here.
   */
  private val noContactCodeAdapter: JsonAdapter<NoContactCode?> =
      moshi.adapter(NoContactCode::class.java, emptySet(), "code")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): NoContact {
    var code: NoContactCode? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // Although the adapter type allows null, a null result is rejected, so NoContact always
        // receives a code.
        0 -> code = noContactCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

        else -> continue@key
      }
    }
    reader.endObject()
    if (code == null) {
      throw Util.missingProperty("code", "code", reader)
    }
    return NoContact(code)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: NoContact?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has exactly the one key code, whatever extra keys the input carried.
    writer.beginObject()
    writer.name("code")
    noContactCodeAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.NoContact").append(')') }
}
