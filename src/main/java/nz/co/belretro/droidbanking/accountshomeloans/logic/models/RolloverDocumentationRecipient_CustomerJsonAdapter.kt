/*
 * Converts RolloverDocumentationRecipient.Customer to and from a JSON object with the keys number,
 * type and formalName. Each value is handled by a Moshi adapter created once in the constructor.
 * All three fields are required: fromJson rejects an explicit null as soon as it is read and a
 * missing key after the object closes, so a partial object never reaches the constructor. toJson
 * writes the keys in the same fixed order and refuses a null value.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

internal class RolloverDocumentationRecipient_CustomerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverDocumentationRecipient.Customer>() {
  /**
   * The indices follow this order: number is 0, type is 1 and formalName is 2. Unrecognised keys
   * give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "type", "formalName")

  /**
   * Uses the primitive int type, so the JSON value has to be a number that fits in an Int.
   */
  private val numberAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "number")

  /**
   * The JSON form of the enum is decided by whatever adapter Moshi supplies for
   * OwningCustomerType.
   */
  private val typeAdapter: JsonAdapter<HomeLoanAccountDetail.OwningCustomerType> =
      moshi.adapter<HomeLoanAccountDetail.OwningCustomerType>(HomeLoanAccountDetail.OwningCustomerType::class.java,
      emptySet(), "type")

  private val formalNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "formalName")

  override fun toString(): String = "GeneratedJsonAdapter(RolloverDocumentationRecipient.Customer)"

  override fun fromJson(reader: JsonReader): RolloverDocumentationRecipient.Customer {
    reader.beginObject()

    // The nullable locals record whether each key was seen. For {"number":7} they end as 7, null
    // and null, and construction throws for type first because the checks run in argument order.
    var number: Int? = null
    var type: HomeLoanAccountDetail.OwningCustomerType? = null
    var formalName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> number = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> formalName = formalNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formalName",
            "formalName", reader)
        -1 -> {
          // Skipping both the name and the value leaves the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverDocumentationRecipient.Customer(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        formalName = formalName ?: throw Util.missingProperty("formalName", "formalName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RolloverDocumentationRecipient.Customer?) {
    // A null value is refused; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("number")
    numberAdapter.toJson(writer, value.number)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("formalName")
    formalNameAdapter.toJson(writer, value.formalName)
    writer.endObject()
  }
}
