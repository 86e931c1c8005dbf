package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TermByUnitJsonAdapter(moshi: Moshi) : JsonAdapter<TermByUnit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "unit")

    private val durationAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "duration")

    private val unitAdapter: JsonAdapter<TermUnit> =
        moshi.adapter(TermUnit::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): TermByUnit {
        var duration: Int? = null
        var unit: TermUnit? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> duration =
                    durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                1 -> unit =
                    unitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
                        reader)
            }
        }

        reader.endObject()
        return TermByUnit(
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermByUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("unit")
        unitAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 32
        return StringBuilder(capacity).apply {
            append("GeneratedJsonAdapter(TermByUnit)")
        }.toString()
    }
}
