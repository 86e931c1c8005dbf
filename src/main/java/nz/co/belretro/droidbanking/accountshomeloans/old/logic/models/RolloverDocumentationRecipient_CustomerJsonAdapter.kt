package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

class RolloverDocumentationRecipient_CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RolloverDocumentationRecipient.Customer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number", "type", "formalName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "number"
    )

    private val owningCustomerTypeAdapter: JsonAdapter<HomeLoanAccountDetail.OwningCustomerType> =
        moshi.adapter(
            HomeLoanAccountDetail.OwningCustomerType::class.java,
            emptySet(),
            "type"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "formalName"
    )

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("RolloverDocumentationRecipient.Customer")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RolloverDocumentationRecipient.Customer {
        var number: Int? = null
        var type: HomeLoanAccountDetail.OwningCustomerType? = null
        var formalName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "number", reader)
                1 -> type = owningCustomerTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> formalName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("formalName", "formalName", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        number = number ?: throw Util.missingProperty("number", "number", reader)
        type = type ?: throw Util.missingProperty("type", "type", reader)
        formalName = formalName ?: throw Util.missingProperty("formalName", "formalName", reader)
        return RolloverDocumentationRecipient.Customer(
            number = number,
            type = type,
            formalName = formalName
        )
    }

    override fun toJson(writer: JsonWriter, value_: RolloverDocumentationRecipient.Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("type")
        owningCustomerTypeAdapter.toJson(writer, value_.type)
        writer.name("formalName")
        stringAdapter.toJson(writer, value_.formalName)
        writer.endObject()
    }
}
