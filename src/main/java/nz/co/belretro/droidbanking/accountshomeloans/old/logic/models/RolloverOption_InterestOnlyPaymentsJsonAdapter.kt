/*
 * Converts between JSON objects and RolloverOption.InterestOnlyPayments. The model holds two
 * optional NextPayment entries and a required count of remaining payments. fromJson accepts a
 * missing or null "next" and "subsequent" but insists on "numberRemaining". toJson always writes
 * all three keys. A single NextPayment adapter from the supplied Moshi serves both payment
 * entries.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** ADAPTER FOR InterestOnlyPayments MODEL */
class RolloverOption_InterestOnlyPaymentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOption.InterestOnlyPayments>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "next", "subsequent", "numberRemaining"
    )

    /**
     * Used for both next and subsequent. Its result is stored without a null check, so either
     * entry may end up null.
     */
    val nextPaymentAdapter: JsonAdapter<RolloverOption.NextPayment> =
        moshi.adapter<RolloverOption.NextPayment>(
            RolloverOption.NextPayment::class.java, emptySet<Annotation>(), "next"
        )

    val numberRemainingAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Integer.TYPE, emptySet<Annotation>(), "numberRemaining"
    )

    /**
     * A JSON null for numberRemaining throws from Util.unexpectedNull as soon as it is read. A
     * missing numberRemaining throws from Util.missingProperty only after the whole object has
     * been consumed. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): RolloverOption.InterestOnlyPayments {
        reader.beginObject()

        var next: RolloverOption.NextPayment? = null
        var subsequent: RolloverOption.NextPayment? = null
        var numberRemaining: Int? = null

        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> next = nextPaymentAdapter.fromJson(reader)
                1 -> subsequent = nextPaymentAdapter.fromJson(reader)
                2 -> numberRemaining =
                    numberRemainingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberRemaining",
                        "numberRemaining",
                        reader
                    )
            }
        }
        reader.endObject()

        val result =
            RolloverOption.InterestOnlyPayments(
                next,
                subsequent,
                numberRemaining
                    ?: throw Util.missingProperty(
                        "numberRemaining",
                        "numberRemaining",
                        reader
                    )
            )
        return result
    }

    /**
     * next and subsequent are passed to nextPaymentAdapter even when null. numberRemaining always
     * has a value because it is an Int in the model.
     */
    override fun toJson(writer: JsonWriter, value_: RolloverOption.InterestOnlyPayments?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("next")
            nextPaymentAdapter.toJson(writer, value_.next)
            writer.name("subsequent")
            nextPaymentAdapter.toJson(writer, value_.subsequent)
            writer.name("numberRemaining")
            numberRemainingAdapter.toJson(writer, value_.numberRemaining)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 57 is the exact result length: 20 for "GeneratedJsonAdapter", 2 for the parentheses and
        // 35 for "RolloverOption.InterestOnlyPayments".
        val sb = StringBuilder(57)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("RolloverOption.InterestOnlyPayments")
        sb.append(')')
        return sb.toString()
    }
}
