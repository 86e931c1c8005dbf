/*
 * Reads and writes RolloverInstruction.DocumentationRecipientInput as an object with two required
 * keys: "customerNumber" as an Int and "emailAddress" as a String. fromJson accepts the keys in
 * any order and skips unknown ones. It builds the value only after endObject, throwing if either
 * key is missing or null. toJson rejects a null input and writes customerNumber first, then
 * emailAddress.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
    RolloverInstruction_DocumentationRecipientInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverInstruction.DocumentationRecipientInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerNumber",
      "emailAddress")

  // The adapter is requested with javaPrimitiveType, so it handles a plain int. The Int? local in
  // fromJson exists only to mark a key not yet seen.
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "customerNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "emailAddress")

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("RolloverInstruction.DocumentationRecipientInput").append(')')
      }

  @Throws(IOException::class)
  public override
      fun fromJson(reader: JsonReader): RolloverInstruction.DocumentationRecipientInput {
    var customerNumber: Int? = null
    var emailAddress: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either required key ends the read at that point through
        // Util.unexpectedNull, and the rest of the object is left unread.
        0 -> customerNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "customerNumber", "customerNumber", reader)

        1 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress",
            "emailAddress", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, such as a stray "name", are dropped together with their whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked left to right, so input like {} reports only the missing
    // customerNumber, never emailAddress.
    return RolloverInstruction.DocumentationRecipientInput(
        customerNumber = customerNumber ?: throw Util.missingProperty("customerNumber",
            "customerNumber", reader),
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress",
            reader)
    )
  }

  @Throws(IOException::class)
  public override
      fun toJson(writer: JsonWriter, value: RolloverInstruction.DocumentationRecipientInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, in this fixed order, whatever order the input used.
    writer.beginObject()
    writer.name("customerNumber")
    intAdapter.toJson(writer, value.customerNumber)
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.endObject()
  }
}
