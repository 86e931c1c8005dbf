/*
 * Reads and writes Loyalty JSON objects, using one shared String adapter for both fields. Parsing
 * loops over the keys and stores each match by its index in options. Both fields are checked only
 * after the object ends, so key order is free and unknown keys are dropped.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class LoyaltyJsonAdapter(moshi: Moshi) : JsonAdapter<Loyalty>() {

    /**
     * code is index 0 and number is index 1 in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "number")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Loyalty")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Loyalty? {
        var code: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) continue
                    number = this.stringAdapter.fromJson(reader)
                    // An explicit null for either key throws at once, before the rest of the
                    // object is read; for example {"code":null} fails on code.
                    number ?: throw Util.unexpectedNull("number", "number", reader)
                } else {
                    code = this.stringAdapter.fromJson(reader)
                    code ?: throw Util.unexpectedNull("code", "code", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so when both keys are missing the error names
        // code.
        return Loyalty(
            code ?: throw Util.missingProperty("code", "code", reader),
            number ?: throw Util.missingProperty("number", "number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Loyalty?) {
        // A null value ends in the NullPointerException thrown from the lambda, whose message
        // tells callers to use nullSafe().
        checkNotNull(value_) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("number")
        this.stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
