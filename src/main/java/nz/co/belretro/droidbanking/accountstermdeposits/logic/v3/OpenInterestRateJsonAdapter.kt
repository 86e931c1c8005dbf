package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class OpenInterestRateJsonAdapter(moshi: Moshi) : JsonAdapter<OpenInterestRate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("effectiveRate", "type")

    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "effectiveRate"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var cachedConstructor: Constructor<OpenInterestRate>? = null

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(").append("OpenInterestRate").append(')') }
    }

    override fun fromJson(reader: JsonReader): OpenInterestRate {
        reader.beginObject()
        var effectiveRate: BigDecimal? = null
        var type: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    effectiveRate = decimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectiveRate",
                        "effectiveRate",
                        reader
                    )
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffd.toInt()) {
            return OpenInterestRate(
                effectiveRate
                    ?: throw Util.missingProperty("effectiveRate", "effectiveRate", reader),
                type as String
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: OpenInterestRate::class.java.getDeclaredConstructor(
                BigDecimal::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            if (effectiveRate == null) {
                throw Util.missingProperty("effectiveRate", "effectiveRate", reader)
            } else {
                return localConstructor.newInstance(effectiveRate, type, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OpenInterestRate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("effectiveRate")
        decimalAdapter.toJson(writer, value.effectiveRate)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
