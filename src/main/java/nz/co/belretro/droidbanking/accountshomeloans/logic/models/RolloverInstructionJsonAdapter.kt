/*
 * Converts RolloverInstruction to and from a JSON object with the keys optionId,
 * documentationRecipients, ratelock and loyalty. Each value is handled by an adapter that Moshi
 * supplies once, in the constructor. fromJson accepts the keys in any order, skips unknown ones
 * and builds the instruction after the object closes. optionId, documentationRecipients and
 * ratelock must be present and non-null, while loyalty may be absent. toJson writes all four keys
 * in declaration order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RolloverInstructionJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverInstruction>() {
  /**
   * The indices are optionId 0, documentationRecipients 1, ratelock 2 and loyalty 3. Any other key
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "documentationRecipients", "ratelock",
      "loyalty")

  private val optionIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "optionId")

  /**
   * Requests a parameterized List type so that Moshi resolves the element adapter for
   * DocumentationRecipientInput.
   */
  private val documentationRecipientsAdapter:
      JsonAdapter<List<RolloverInstruction.DocumentationRecipientInput>> =
      moshi.adapter<List<RolloverInstruction.DocumentationRecipientInput>>(Types.newParameterizedType(List::class.java,
      RolloverInstruction.DocumentationRecipientInput::class.java), emptySet(),
      "documentationRecipients")

  /**
   * Uses the primitive boolean type, so the JSON value has to be true or false.
   */
  private val ratelockAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "ratelock")

  /**
   * Declared nullable, so a null result is passed through unchanged instead of throwing.
   */
  private val loyaltyAdapter: JsonAdapter<Loyalty?> = moshi.adapter<Loyalty?>(Loyalty::class.java,
      emptySet(), "loyalty")

  override fun toString(): String = "GeneratedJsonAdapter(RolloverInstruction)"

  override fun fromJson(reader: JsonReader): RolloverInstruction {
    reader.beginObject()

    var optionId: String? = null
    var documentationRecipients: List<RolloverInstruction.DocumentationRecipientInput>? = null
    var ratelock: Boolean? = null
    var loyalty: Loyalty? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optionId = optionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
            "optionId", reader)
        // An empty array gives an empty list and is accepted; only a null list is rejected.
        1 -> documentationRecipients = documentationRecipientsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("documentationRecipients", "documentationRecipients", reader)
        2 -> ratelock = ratelockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratelock",
            "ratelock", reader)
        // A missing loyalty key leaves the local null, which is also valid for the constructor.
        3 -> loyalty = loyaltyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run in argument order. For example, {"ratelock":true} fails on optionId
    // before documentationRecipients is checked.
    return RolloverInstruction(
        optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
        documentationRecipients = documentationRecipients ?: throw Util.missingProperty("documentationRecipients",
            "documentationRecipients", reader),
        ratelock = ratelock ?: throw Util.missingProperty("ratelock", "ratelock", reader),
        loyalty = loyalty
    )
  }

  override fun toJson(writer: JsonWriter, value: RolloverInstruction?) {
    // A null value is refused; wrap the adapter with nullSafe() to write nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("optionId")
    optionIdAdapter.toJson(writer, value.optionId)
    writer.name("documentationRecipients")
    documentationRecipientsAdapter.toJson(writer, value.documentationRecipients)
    writer.name("ratelock")
    ratelockAdapter.toJson(writer, value.ratelock)
    writer.name("loyalty")
    loyaltyAdapter.toJson(writer, value.loyalty)
    writer.endObject()
  }
}
