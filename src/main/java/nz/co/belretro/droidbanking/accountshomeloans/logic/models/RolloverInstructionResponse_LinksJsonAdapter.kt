/*
 * Reads and writes the Links object, whose only known key "loan" is required and is decoded by the
 * Loan adapter Moshi supplies. fromJson keeps the last "loan" seen and skips unknown keys. It
 * checks for presence only after endObject, so a null value and a missing key fail at different
 * points with different messages. toJson rejects a null Links and always writes "loan".
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RolloverInstructionResponse_LinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverInstructionResponse.Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("loan")

  private val loanAdapter: JsonAdapter<RolloverInstructionResponse.Links.Loan> =
      moshi.adapter(RolloverInstructionResponse.Links.Loan::class.java, emptySet(), "loan")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RolloverInstructionResponse.Links").append(')') }

  @Throws(IOException::class)
  public override
      fun fromJson(reader: JsonReader): RolloverInstructionResponse.Links {
    var loan: RolloverInstructionResponse.Links.Loan? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "loan" fails here at once through Util.unexpectedNull instead of being
        // treated as absent.
        0 -> loan = loanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("loan", "loan", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the object is fully consumed; input such as {"self":{}} never set loan,
    // so Util.missingProperty throws with the reader's path.
    return RolloverInstructionResponse.Links(
        loan = loan ?: throw Util.missingProperty("loan", "loan", reader)
    )
  }

  @Throws(IOException::class)
  public override
      fun toJson(writer: JsonWriter, value: RolloverInstructionResponse.Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loan")
    loanAdapter.toJson(writer, value.loan)
    writer.endObject()
  }
}
