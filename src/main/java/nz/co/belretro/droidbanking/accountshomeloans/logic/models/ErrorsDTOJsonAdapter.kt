/*
 * Converts ErrorsDTO to and from JSON. The array under errors is handed to a Moshi List<ErrorDTO>
 * adapter, which builds each element with whatever adapter Moshi supplies for ErrorDTO. Other keys
 * are skipped, and the list is required to be present and non-null.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ErrorsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorsDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized type asks Moshi for an adapter of List<ErrorDTO> rather than a raw List,
     * so each element is parsed as an ErrorDTO.
     */
    private val errorsAdapter: JsonAdapter<List<ErrorDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ErrorDTO::class.java),
            emptySet(),
            "errors"
        )

    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ErrorsDTO")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ErrorsDTO? {
        var errors: List<ErrorDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // Unknown keys are skipped whole, name and value, so extra fields in an error body are
            // ignored.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                if (index != 0) continue
                errors = this.errorsAdapter.fromJson(reader)
                // An explicit "errors": null throws at once, while an empty array [] is accepted
                // as an empty list.
                errors ?: throw Util.unexpectedNull("errors", "errors", reader)
            }
        }
        reader.endObject()
        // A missing errors key throws JsonDataException naming it; for example {} fails here,
        // after endObject.
        return ErrorsDTO(
            errors ?: throw Util.missingProperty("errors", "errors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorsDTO?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errors")
        this.errorsAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
