/*
 * Reads and writes ValueDto as a two-key JSON object with Moshi, using a String adapter for
 * currency and a BigDecimal adapter from the supplied Moshi for amount. Both fields are required
 * and have no defaults, so fromJson needs no mask or cached constructor. It checks presence after
 * the loop and calls the constructor directly.
 */
package nz.co.belretro.droidbanking.domain.transactions

import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ValueDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValueDto>() {
    /**
     * Index 0 is currency and 1 is amount in the selectName result below.
     */
    private val options = JsonReader.Options.of("currency", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currency",
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "amount",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ValueDto)"

    override fun fromJson(reader: JsonReader): ValueDto {
        // Both start null so the checks after the loop can tell which keys never appeared.
        var currency: String? = null
        var amount: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader,
                )
                // How the number is parsed into BigDecimal depends on the BigDecimal adapter
                // registered with this Moshi; a JSON null throws here.
                1 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount",
                    "amount",
                    reader,
                )
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws a missingProperty error naming it; currency is checked first, so
        // when both are absent the error names currency.
        currency ?: throw Util.missingProperty("currency", "currency", reader)
        amount ?: throw Util.missingProperty("amount", "amount", reader)
        return ValueDto(currency, amount)
    }

    /**
     * Throws on a null value; both keys are always written, currency first.
     */
    override fun toJson(writer: JsonWriter, value_: ValueDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("currency")
            stringAdapter.toJson(writer, value_.currency)
            name("amount")
            bigDecimalAdapter.toJson(writer, value_.amount)
            endObject()
        }
    }
}
