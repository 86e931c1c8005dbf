package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InterestRateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InterestRateDto>() {

    private val rateAdapter: JsonAdapter<java.math.BigDecimal?> =
        moshi.adapter(
            java.math.BigDecimal::class.java,
            emptySet(),
            "rate"
        )

    private val typeAdapter: JsonAdapter<InterestRateType> = moshi.adapter(
        InterestRateType::class.java,
        emptySet(),
        "type"
    )

    private val fieldNames: JsonReader.Options = JsonReader.Options.of(
        "rate", "type"
    )

    override fun fromJson(reader: JsonReader): InterestRateDto {
        reader.beginObject()
        var rate: java.math.BigDecimal? = null
        var type: InterestRateType? = null

        while (reader.hasNext()) {
            val index = reader.selectName(fieldNames)
            when (index) {
                0 -> rate = rateAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        return InterestRateDto(
            rate = rate,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestRateDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rate")
        rateAdapter.toJson(writer, value.rate)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InterestRateDto").append(')')
    }
}
