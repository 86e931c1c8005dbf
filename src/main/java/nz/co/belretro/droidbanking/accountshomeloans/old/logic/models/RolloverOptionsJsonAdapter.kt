/*
 * Converts a JSON object holding a single rolloverOptions array to and from a RolloverOptions
 * value with Moshi's streaming reader and writer. The list itself goes through a nested list
 * adapter taken from the supplied Moshi instance, so how each element is read or written depends
 * on the adapter Moshi has for RolloverOption.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RolloverOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverOptions>() {
    /**
     * Lookup table for selectName: index 0 matches the "rolloverOptions" key, and any other key
     * gives -1.
     */
    val options = JsonReader.Options.of("rolloverOptions")

    val rolloverOptionsAdapter = moshi.adapter<List<RolloverOption>>(
        Types.newParameterizedType(List::class.java, RolloverOption::class.java), emptySet(), "rolloverOptions",
    )

    override fun fromJson(reader: JsonReader): RolloverOptions {
        reader.beginObject()
        var rolloverOptions: List<RolloverOption>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rolloverOptions = rolloverOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rolloverOptions",
                        "rolloverOptions",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // The property is required. An object without it, such as {}, fails here with a
        // missing-property error, while an explicit null value already failed in the loop through
        // unexpectedNull.
        if (rolloverOptions == null) {
            throw Util.missingProperty("rolloverOptions", "rolloverOptions", reader)
        }
        return RolloverOptions(rolloverOptions)
    }

    override fun toJson(writer: JsonWriter, value: RolloverOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rolloverOptions")
        rolloverOptionsAdapter.toJson(writer, value.rolloverOptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RolloverOptions)"
}
