/*
 * Converts RolloverBoundsAssessment to and from a JSON object whose only recognised key is
 * rolloverBounds. The nested object is delegated to a RolloverBounds adapter fetched once from the
 * supplied Moshi. fromJson skips any other keys and throws if rolloverBounds is null or absent,
 * and toJson writes that single key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RolloverBoundsAssessmentJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverBoundsAssessment>() {


    private val options : JsonReader.Options = JsonReader.Options.of("rolloverBounds")

    private val rolloverBoundsAdapter: JsonAdapter<RolloverBounds>  =
            moshi.adapter(RolloverBounds::class.java, emptySet(), "rolloverBounds")

    override fun fromJson(reader: JsonReader): RolloverBoundsAssessment {

        var rolloverBounds: RolloverBounds? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for rolloverBounds and -1 for any other key, which is skipped
            // together with its value. If the key repeats, the last value wins.
            when (reader.selectName(options)) {
                0 ->
                    {
                        rolloverBounds = rolloverBoundsAdapter.fromJson(reader)
                        if (rolloverBounds == null) {
                            throw Util.unexpectedNull("rolloverBounds", "rolloverBounds", reader)
                        }
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is reached when the object had no rolloverBounds key at all, for example the empty
        // object {}.
        if (rolloverBounds == null) {
            throw Util.missingProperty("rolloverBounds", "rolloverBounds", reader)
        }
        return RolloverBoundsAssessment(rolloverBounds)
    }

    override fun toJson(writer: JsonWriter, value: RolloverBoundsAssessment?) {
        // Null input throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rolloverBounds")
        rolloverBoundsAdapter.toJson(writer, value.rolloverBounds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RolloverBoundsAssessment)"
    }
}
