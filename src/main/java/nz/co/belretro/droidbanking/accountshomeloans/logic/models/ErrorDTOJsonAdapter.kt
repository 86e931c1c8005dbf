/*
 * Converts ErrorDTO to and from JSON with Moshi's streaming reader and writer, matching each key
 * against a fixed options list so that a known key maps to an index. One String adapter serves
 * both message and code, and a second one serves the nullable property. Reading gathers the fields
 * into locals and builds the object only after the closing brace, so the order of keys in the JSON
 * does not matter.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ErrorDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDTO>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order, so reordering these names
     * changes which branch reads which field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "property")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val propertyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "property")

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ErrorDTO")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ErrorDTO? {
        var message: String? = null
        var code: String? = null
        var property: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume it, which is why
            // skipName and skipValue follow; a repeated key is read again and its last value wins.
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) continue
                        property = this.propertyAdapter.fromJson(reader)
                    } else {
                        code = this.messageAdapter.fromJson(reader)
                        code ?: throw Util.unexpectedNull("code", "code", reader)
                    }
                } else {
                    message = this.messageAdapter.fromJson(reader)
                    message ?: throw Util.unexpectedNull("message", "message", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws JsonDataException here;
        // property has no such check, so {"message":"x","code":"y"} yields property = null.
        message ?: throw Util.missingProperty("message", "message", reader)
        code ?: throw Util.missingProperty("code", "code", reader)
        return ErrorDTO(message, code, property)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorDTO?) {
        // Null is rejected rather than written as JSON null; after that all three keys are written
        // in options order, property included.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("code")
        this.messageAdapter.toJson(writer, value_.code)
        writer.name("property")
        this.propertyAdapter.toJson(writer, value_.property)
        writer.endObject()
    }
}
