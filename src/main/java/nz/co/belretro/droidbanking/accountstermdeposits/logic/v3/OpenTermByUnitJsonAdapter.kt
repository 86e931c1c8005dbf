package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class OpenTermByUnitJsonAdapter(moshi: Moshi) : JsonAdapter<OpenTermByUnit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "unit", "termType")

    private val durationAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "duration")

    private val unitAdapter: JsonAdapter<TermUnit> =
        moshi.adapter(TermUnit::class.java, emptySet(), "unit")

    private val termTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "termType")

    @Volatile
    private var constructorCache: Constructor<OpenTermByUnit>? = null

    override fun fromJson(reader: JsonReader): OpenTermByUnit {
        reader.beginObject()
        var mask = -1
        var termType: String? = null
        var unit: TermUnit? = null
        var duration: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                1 -> unit = unitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                2 -> {
                    termType = termTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termType", "termType", reader)
                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // termType has a default value; its bit in the mask is cleared once it has been read
        if (mask == -5) {
            return OpenTermByUnit(
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                unit ?: throw Util.missingProperty("unit", "unit", reader),
                termType as String
            )
        }

        val constructor = constructorCache ?: OpenTermByUnit::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            TermUnit::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorCache = it }

        return constructor.newInstance(
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            unit ?: throw Util.missingProperty("unit", "unit", reader),
            termType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OpenTermByUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("unit")
        unitAdapter.toJson(writer, value_.unit)
        writer.name("termType")
        termTypeAdapter.toJson(writer, value_.termType)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 36
        return StringBuilder(capacity).apply {
            append("GeneratedJsonAdapter(OpenTermByUnit)")
        }.toString()
    }
}
