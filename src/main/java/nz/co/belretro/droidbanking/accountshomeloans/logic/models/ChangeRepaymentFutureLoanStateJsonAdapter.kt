/*
 * Converts ChangeRepaymentFutureLoanState to and from a JSON object with four keys, and every one
 * of them must be present and non-null. fromJson walks the object once. It matches each key
 * against options by index and hands the value to either the DateTime adapter or the shared Money
 * adapter. It builds the model only after endObject, so a missing key is reported once the whole
 * object has been read. toJson writes the same four keys in a fixed order using the same adapters,
 * which are looked up from Moshi once, at construction, and reused on every call.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

class ChangeRepaymentFutureLoanStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeRepaymentFutureLoanState>() {

    /**
     * The position of each name here is the number matched in fromJson's when, so reordering these
     * names without renumbering the branches would put values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "maturityDate",
        "repaymentAmount",
        "finalRepaymentAmount",
        "interestToMaturity"
    )

    val maturityDateAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "maturityDate")
    /**
     * One Money adapter serves repaymentAmount, finalRepaymentAmount and interestToMaturity,
     * because all three fields have the same type.
     */
    val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "repaymentAmount")

    override fun fromJson(reader: JsonReader): ChangeRepaymentFutureLoanState {
        var _maturityDate: DateTime? = null
        var _repaymentAmount: Money? = null
        var _finalRepaymentAmount: Money? = null
        var _interestToMaturity: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key. If a key
            // appears twice, its last value wins: two repaymentAmount entries of 10 and then 20
            // leave 20.
            when (reader.selectName(options)) {
                0 -> _maturityDate = (maturityDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maturityDate", "maturityDate", reader))
                1 -> _repaymentAmount = (moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repaymentAmount", "repaymentAmount", reader))
                2 -> _finalRepaymentAmount = (moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalRepaymentAmount", "finalRepaymentAmount", reader))
                3 -> _interestToMaturity = (moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interestToMaturity", "interestToMaturity", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any variable still null here means its key never appeared, so construction fails and
        // names the first missing field in argument order.
        val _result = ChangeRepaymentFutureLoanState(
            maturityDate = _maturityDate ?: throw Util.missingProperty("maturityDate", "maturityDate", reader),
            repaymentAmount = _repaymentAmount ?: throw Util.missingProperty("repaymentAmount", "repaymentAmount", reader),
            finalRepaymentAmount = _finalRepaymentAmount ?: throw Util.missingProperty("finalRepaymentAmount", "finalRepaymentAmount", reader),
            interestToMaturity = _interestToMaturity ?: throw Util.missingProperty("interestToMaturity", "interestToMaturity", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: ChangeRepaymentFutureLoanState?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("maturityDate")
        maturityDateAdapter.toJson(writer, value.maturityDate)

        writer.name("repaymentAmount")
        moneyAdapter.toJson(writer, value.repaymentAmount)

        writer.name("finalRepaymentAmount")
        moneyAdapter.toJson(writer, value.finalRepaymentAmount)

        writer.name("interestToMaturity")
        moneyAdapter.toJson(writer, value.interestToMaturity)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeRepaymentFutureLoanState)"
    }
}
