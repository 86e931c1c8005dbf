/*
 * Turns a Customer into a JSON object with number, type and formalName, and back again, with all
 * three keys required and non-null. An adapter for each of Int, Customer.CustomerType and String
 * is obtained from Moshi when this adapter is built. fromJson loops over the object's keys,
 * dispatches each one by its position in options, skips keys it does not recognise, and constructs
 * Customer once the object is closed. toJson writes the three keys in options order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Customer>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "number",
        "type",
        "formalName"
    )

    val numberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")
    val customerTypeAdapter: JsonAdapter<Customer.CustomerType> = moshi.adapter(Customer.CustomerType::class.java, emptySet(), "type")
    val formalNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "formalName")

    override fun fromJson(reader: JsonReader): Customer {
        var _number: Int? = null
        var _type: Customer.CustomerType? = null
        var _formalName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values, so {"number":1,"number":2} leaves 2. An
            // unrecognised key such as "id" returns -1, and both its name and its value are
            // skipped.
            when (reader.selectName(options)) {
                0 -> _number = (numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader))
                1 -> _type = (customerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader))
                2 -> _formalName = (formalNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formalName", "formalName", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so if number and type are both absent, the error
        // names number.
        val _result = Customer(
            number = _number ?: throw Util.missingProperty("number", "number", reader),
            type = _type ?: throw Util.missingProperty("type", "type", reader),
            formalName = _formalName ?: throw Util.missingProperty("formalName", "formalName", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: Customer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("number")
        numberAdapter.toJson(writer, value.number)

        writer.name("type")
        customerTypeAdapter.toJson(writer, value.type)

        writer.name("formalName")
        formalNameAdapter.toJson(writer, value.formalName)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Customer)"
    }
}
