/*
 * Reads and writes DocumentationRecipient as a JSON object in which customer is required and
 * non-null, while emailAddress may be null or absent. fromJson dispatches keys by their options
 * index and delegates customer to the Customer adapter from Moshi, so the nested object follows
 * that adapter's own required-key rules. toJson writes emailAddress and then customer.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentationRecipientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentationRecipient>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "emailAddress",
        "customer"
    )

    val emailAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emailAddress")
    val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java, emptySet(), "customer")

    override fun fromJson(reader: JsonReader): DocumentationRecipient {
        var _emailAddress: String? = null
        var _customer: Customer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike customer, this branch has no null check. "emailAddress":null stores null,
                // and a missing key leaves the initial null, so both cases give a recipient with
                // no email.
                0 -> _emailAddress = (emailAddressAdapter.fromJson(reader))
                1 -> _customer = (customerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer", "customer", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only customer can fail as missing here; emailAddress is passed through as it was read.
        val _result = DocumentationRecipient(
            emailAddress = _emailAddress,
            customer = _customer ?: throw Util.missingProperty("customer", "customer", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: DocumentationRecipient?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(DocumentationRecipient)"
    }
}
