/*
 * Converts OfferedRate values to and from JSON objects for Moshi. fromJson matches each key
 * against an Options table, stores values in locals and skips unknown keys. After the closing
 * brace it requires the product code, carded rate, term and both amounts. The staff and online
 * rates are optional and pass through as null. toJson writes all seven keys in order through the
 * same delegates.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Five delegate adapters are fetched once from Moshi here and serve both reading and writing.
 */
@StabilityInferred(parameters = 0)
class OfferedRateJsonAdapter(moshi: Moshi) : JsonAdapter<OfferedRate>() {

    /**
     * Index order matches the when branches in fromJson, from productCode at 0 to maxAmount at 6,
     * so reordering keys means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "productCode",
        "cardedInterestRate",
        "staffInterestRate",
        "onlineInterestRate",
        "term",
        "minAmount",
        "maxAmount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productCode"
    )

    /**
     * This reads the same BigDecimal type as decimalAdapter, but its result is null-checked
     * because the carded rate is required, while decimalAdapter's results may stay null.
     */
    private val cardedRateAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "cardedInterestRate"
    )

    /**
     * Shared by the optional staff and online rates.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "staffInterestRate"
    )

    private val termAdapter: JsonAdapter<TermByUnit> = moshi.adapter(
        TermByUnit::class.java,
        emptySet(),
        "term"
    )

    /**
     * Shared by minAmount and maxAmount.
     */
    private val amountAdapter: JsonAdapter<AmountAndCurrencyCodeDto> = moshi.adapter(
        AmountAndCurrencyCodeDto::class.java,
        emptySet(),
        "minAmount"
    )

    override fun fromJson(reader: JsonReader): OfferedRate {
        var productCode: String? = null
        var cardedInterestRate: BigDecimal? = null
        var staffInterestRate: BigDecimal? = null
        var onlineInterestRate: BigDecimal? = null
        var term: TermByUnit? = null
        var minAmount: AmountAndCurrencyCodeDto? = null
        var maxAmount: AmountAndCurrencyCodeDto? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A key outside options yields -1 without being consumed, so skipName must run before
            // skipValue. A repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    productCode = stringAdapter.fromJson(reader)
                    productCode ?: throw Util.unexpectedNull("productCode", "productCode", reader)
                }

                1 -> {
                    cardedInterestRate = cardedRateAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here instead of at the
                    // end-of-object checks.
                    cardedInterestRate ?: throw Util.unexpectedNull(
                        "cardedInterestRate",
                        "cardedInterestRate",
                        reader
                    )
                }

                // There are no null checks here, so a null or absent staff or online rate reaches
                // the constructor as null, for example when only a carded rate of 4.50 is offered.
                2 -> staffInterestRate = decimalAdapter.fromJson(reader)
                3 -> onlineInterestRate = decimalAdapter.fromJson(reader)
                4 -> {
                    term = termAdapter.fromJson(reader)
                    term ?: throw Util.unexpectedNull("term", "term", reader)
                }

                5 -> {
                    minAmount = amountAdapter.fromJson(reader)
                    minAmount ?: throw Util.unexpectedNull("minAmount", "minAmount", reader)
                }

                6 -> {
                    maxAmount = amountAdapter.fromJson(reader)
                    maxAmount ?: throw Util.unexpectedNull("maxAmount", "maxAmount", reader)
                }
            }
        }

        reader.endObject()

        // These checks run after endObject, so an absent required key is reported as missing. The
        // staff and online rates are not checked, and each check smart-casts its local to non-null
        // for the constructor.
        productCode ?: throw Util.missingProperty("productCode", "productCode", reader)
        cardedInterestRate ?: throw Util.missingProperty(
            "cardedInterestRate",
            "cardedInterestRate",
            reader
        )
        term ?: throw Util.missingProperty("term", "term", reader)
        minAmount ?: throw Util.missingProperty("minAmount", "minAmount", reader)
        maxAmount ?: throw Util.missingProperty("maxAmount", "maxAmount", reader)

        return OfferedRate(
            productCode,
            cardedInterestRate,
            staffInterestRate,
            onlineInterestRate,
            term,
            minAmount,
            maxAmount
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfferedRate?) {
        // A null value is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() for that.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("cardedInterestRate")
        cardedRateAdapter.toJson(writer, value_.cardedInterestRate)
        writer.name("staffInterestRate")
        decimalAdapter.toJson(writer, value_.staffInterestRate)
        writer.name("onlineInterestRate")
        decimalAdapter.toJson(writer, value_.onlineInterestRate)
        writer.name("term")
        termAdapter.toJson(writer, value_.term)
        writer.name("minAmount")
        amountAdapter.toJson(writer, value_.minAmount)
        writer.name("maxAmount")
        amountAdapter.toJson(writer, value_.maxAmount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length of the text: 21 for the prefix, 11 for OfferedRate and 1
        // for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(OfferedRate)")
        }
    }
}
