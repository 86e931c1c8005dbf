/*
 * Converts ChangeRepayment, which holds a BigDecimal amount and a String assessmentId, to and from
 * a JSON object in which both keys must be present and non-null. fromJson reads keys in any order,
 * routes each one by its options index to the matching adapter looked up once from Moshi, and
 * skips keys it does not know. The result is built after endObject, so an absent key is reported
 * only after the whole object has been consumed. toJson writes amount and then assessmentId.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ChangeRepaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeRepayment>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "assessmentId"
    )

    val amountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "amount")
    val assessmentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assessmentId")

    override fun fromJson(reader: JsonReader): ChangeRepayment {
        var _amount: BigDecimal? = null
        var _assessmentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for amount or assessmentId fails at once through unexpectedNull.
                // This is a different error from the missingProperty one raised after the loop for
                // a key that never appears.
                0 -> _amount = (amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader))
                1 -> _assessmentId = (assessmentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assessmentId", "assessmentId", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = ChangeRepayment(
            amount = _amount ?: throw Util.missingProperty("amount", "amount", reader),
            assessmentId = _assessmentId ?: throw Util.missingProperty("assessmentId", "assessmentId", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: ChangeRepayment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)

        writer.name("assessmentId")
        assessmentIdAdapter.toJson(writer, value.assessmentId)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeRepayment)"
    }
}
