package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * A [JsonAdapter] for [AmountAndCurrencyCodeDto].
 *
 * @see AmountAndCurrencyCodeDto
 */
class AmountAndCurrencyCodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AmountAndCurrencyCodeDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "currencyCode"
    )

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "amount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "currencyCode"
    )

    @Volatile private var constructorRef: Constructor<AmountAndCurrencyCodeDto>? = null

    override fun fromJson(reader: JsonReader): AmountAndCurrencyCodeDto {
        var amount: BigDecimal? = null
        var currencyCode: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = nullableBigDecimalAdapter.fromJson(reader)
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFD.toInt()) {
            // currencyCode was read, so no default has to be applied
            return AmountAndCurrencyCodeDto(
                amount = amount,
                currencyCode = currencyCode as String
            )
        } else {
            val constructor = constructorRef ?:
                AmountAndCurrencyCodeDto::class.java.getDeclaredConstructor(
                    BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return constructor.newInstance(amount, currencyCode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AmountAndCurrencyCodeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AmountAndCurrencyCodeDto)"
}
