/*
 * Converts a LumpSumPayment to and from a JSON object with the keys amount, payFrom and
 * assessmentId, delegating each value to an adapter fetched once from the supplied Moshi. fromJson
 * stores each key's value in a local nullable variable while scanning the object in any order,
 * then checks that all three were seen before building the model. toJson writes the three keys in
 * a fixed order. All three properties are required and non-null.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class LumpSumPaymentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LumpSumPayment>() {

    /**
     * This list fixes the indices selectName returns: 0 is amount, 1 is payFrom and 2 is
     * assessmentId. Reordering it without changing the when branches would put values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "payFrom",
            "assessmentId")

    /**
     * The empty set means no qualifier annotations, and the last argument names the property the
     * lookup is for.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
          emptySet(), "amount")

    private val basicPaymentSourceAdapter: JsonAdapter<BasicPaymentSource> =
            moshi.adapter(BasicPaymentSource::class.java, emptySet(), "payFrom")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "assessmentId")

    override fun fromJson(reader: JsonReader): LumpSumPayment {
        var amount: BigDecimal? = null
        var payFrom: BasicPaymentSource? = null
        var assessmentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                    if (amount == null) {
                        // This check rejects an explicit JSON null. A key that never appears is
                        // caught after the loop as a missing property instead.
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                1 -> {
                    payFrom = basicPaymentSourceAdapter.fromJson(reader)
                    if (payFrom == null) {
                        throw Util.unexpectedNull("payFrom", "payFrom", reader)
                    }
                }
                2 -> {
                    assessmentId = stringAdapter.fromJson(reader)
                    if (assessmentId == null) {
                        throw Util.unexpectedNull("assessmentId", "assessmentId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so an object lacking both amount and payFrom
        // reports amount.
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }

        if (payFrom == null) {
            throw Util.missingProperty("payFrom", "payFrom", reader)
        }

        if (assessmentId == null) {
            throw Util.missingProperty("assessmentId", "assessmentId", reader)
        }

        return LumpSumPayment(amount, payFrom, assessmentId)
    }

    override fun toJson(writer: JsonWriter, value: LumpSumPayment?) {
        // Null is refused outright, and the message points callers to nullSafe for writing
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("payFrom")
        basicPaymentSourceAdapter.toJson(writer, value.payFrom)
        writer.name("assessmentId")
        stringAdapter.toJson(writer, value.assessmentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LumpSumPayment)"
    }
}
