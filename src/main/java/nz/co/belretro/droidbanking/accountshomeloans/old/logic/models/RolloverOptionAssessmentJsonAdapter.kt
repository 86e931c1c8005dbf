package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RolloverOptionAssessmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RolloverOptionAssessment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rolloverOption")

    private val rolloverOptionAdapter: JsonAdapter<RolloverOption> = moshi.adapter(
        RolloverOption::class.java,
        emptySet(),
        "rolloverOption"
    )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("RolloverOptionAssessment")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RolloverOptionAssessment {
        var rolloverOption: RolloverOption? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rolloverOption = rolloverOptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "rolloverOption",
                        "rolloverOption",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        rolloverOption = rolloverOption ?: throw Util.missingProperty(
            "rolloverOption",
            "rolloverOption",
            reader
        )
        return RolloverOptionAssessment(
            rolloverOption = rolloverOption
        )
    }

    override fun toJson(writer: JsonWriter, value_: RolloverOptionAssessment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rolloverOption")
        rolloverOptionAdapter.toJson(writer, value_.rolloverOption)
        writer.endObject()
    }
}
