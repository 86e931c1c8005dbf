package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RolloverDocumentationRecipientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RolloverDocumentationRecipient>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "customer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "emailAddress"
    )

    private val customerAdapter: JsonAdapter<RolloverDocumentationRecipient.Customer> = moshi.adapter(
        RolloverDocumentationRecipient.Customer::class.java,
        emptySet(),
        "customer"
    )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("RolloverDocumentationRecipient")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RolloverDocumentationRecipient {
        var emailAddress: String? = null
        var customer: RolloverDocumentationRecipient.Customer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailAddress = nullableStringAdapter.fromJson(reader)
                1 -> customer = customerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customer", "customer", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        customer = customer ?: throw Util.missingProperty("customer", "customer", reader)
        return RolloverDocumentationRecipient(
            emailAddress = emailAddress,
            customer = customer
        )
    }

    override fun toJson(writer: JsonWriter, value_: RolloverDocumentationRecipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.endObject()
    }
}
