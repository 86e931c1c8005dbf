/*
 * Converts a RolloverDocumentationRecipient to and from a JSON object with the keys emailAddress
 * and customer. Each value is handled by an adapter taken from Moshi once, in the constructor.
 * Reading accepts the keys in any order and keeps them in nullable locals. The object is built
 * only after the closing brace, so the check that customer is present comes last.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RolloverDocumentationRecipientJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverDocumentationRecipient>() {
  /**
   * The order of these keys fixes the indices that selectName returns: emailAddress is 0 and
   * customer is 1. Any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "customer")

  private val emailAddressAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "emailAddress")

  private val customerAdapter: JsonAdapter<RolloverDocumentationRecipient.Customer> =
      moshi.adapter<RolloverDocumentationRecipient.Customer>(RolloverDocumentationRecipient.Customer::class.java,
      emptySet(), "customer")

  override fun toString(): String = "GeneratedJsonAdapter(RolloverDocumentationRecipient)"

  override fun fromJson(reader: JsonReader): RolloverDocumentationRecipient {
    reader.beginObject()

    var emailAddress: String? = null
    var customer: RolloverDocumentationRecipient.Customer? = null
    // A repeated key overwrites the earlier value, because each match simply reassigns the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> emailAddress = emailAddressAdapter.fromJson(reader)
        // An explicit JSON null for customer throws JsonDataException at once, while emailAddress
        // accepts null.
        1 -> customer = customerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer",
            "customer", reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RolloverDocumentationRecipient(
        emailAddress = emailAddress,
        customer = customer ?: throw Util.missingProperty("customer", "customer",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RolloverDocumentationRecipient?) {
    // A null top-level value is refused here; callers that need one must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("emailAddress")
    emailAddressAdapter.toJson(writer, value.emailAddress)
    writer.name("customer")
    customerAdapter.toJson(writer, value.customer)
    writer.endObject()
  }
}
