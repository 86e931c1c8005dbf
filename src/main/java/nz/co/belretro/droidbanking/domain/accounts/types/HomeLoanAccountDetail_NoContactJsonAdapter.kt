/*
 * Converts HomeLoanAccountDetail.NoContact, whose single required field is a NoContactCode value
 * under the JSON key code. The value itself is delegated to whatever adapter Moshi supplies for
 * that type.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_NoContactJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.NoContact?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val codeAdapter: JsonAdapter<HomeLoanAccountDetail.NoContactCode?> = moshi.adapter<HomeLoanAccountDetail.NoContactCode?>(HomeLoanAccountDetail.NoContactCode::class.java, emptySet(), "code")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.NoContact {
    var code: HomeLoanAccountDetail.NoContactCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Which JSON values count as a valid code is decided by the delegate adapter. This line
        // only rejects a null result, whether it comes from JSON null or from the delegate.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing code key leaves the local null and ends here with missingProperty, so a NoContact
    // is never built without a code.
    return HomeLoanAccountDetail.NoContact(code = code ?: throw Util.missingProperty("code",
        "code", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.NoContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * 53 = 21 + 31 + 1 characters, matching the output exactly.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.NoContact").append(')') }
}
