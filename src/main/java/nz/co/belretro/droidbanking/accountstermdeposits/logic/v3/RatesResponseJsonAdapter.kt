package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RatesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rates")

    private val ratesAdapter: JsonAdapter<List<OfferedRate>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OfferedRate::class.java
        ), emptySet(), "rates"
    )

    override fun fromJson(reader: JsonReader): RatesResponse {
        var rates: List<OfferedRate>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rates =
                    ratesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rates", "rates",
                        reader)
            }
        }

        reader.endObject()
        return RatesResponse(
            rates ?: throw Util.missingProperty("rates", "rates", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RatesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rates")
        ratesAdapter.toJson(writer, value_.rates)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 35
        return StringBuilder(capacity).apply {
            append("GeneratedJsonAdapter(RatesResponse)")
        }.toString()
    }
}
