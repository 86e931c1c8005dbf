package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TermDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermDetails>() {

    private val options: Options = Options.of("startDate",
            "maturityDate",
            "duration",
            "unit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "startDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "duration")

    private val termUnitAdapter: JsonAdapter<TermUnit> =
            moshi.adapter(TermUnit::class.java, emptySet(), "unit")

    override fun toString(): String = "GeneratedJsonAdapter(TermDetails)"

    override fun fromJson(reader: JsonReader): TermDetails {
        var startDate: String? = null
        var maturityDate: String? = null
        var duration: Int? = null
        var unit: TermUnit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDate",
                        "startDate", reader)
                1 -> maturityDate = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("maturityDate", "maturityDate", reader)
                2 -> duration = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "duration", "duration", reader)
                3 -> unit = termUnitAdapter.fromJson(reader) ?: throw unexpectedNull("unit",
                        "unit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TermDetails(
                startDate = startDate ?: throw missingProperty("startDate", "startDate", reader),
                maturityDate = maturityDate ?: throw missingProperty("maturityDate",
                        "maturityDate", reader),
                duration = duration ?: throw missingProperty("duration", "duration", reader),
                unit = unit ?: throw missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TermDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("maturityDate")
        stringAdapter.toJson(writer, value.maturityDate)
        writer.name("duration")
        intAdapter.toJson(writer,
            value.duration)
        writer.name("unit")
        termUnitAdapter.toJson(writer,
            value.unit)
        writer.endObject()
    }
}
