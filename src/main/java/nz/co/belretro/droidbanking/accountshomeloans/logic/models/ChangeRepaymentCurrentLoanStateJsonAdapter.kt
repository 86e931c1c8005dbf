/*
 * Reads and writes ChangeRepaymentCurrentLoanState as a JSON object with the single key
 * interestToMaturity, handing the value to a Money adapter taken from Moshi at construction.
 * Reading skips unknown keys and fails at once if interestToMaturity is JSON null. It also fails
 * after the object closes if the key never appeared.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import nz.co.belretro.droidbanking.domain.money.Money

class ChangeRepaymentCurrentLoanStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeRepaymentCurrentLoanState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interestToMaturity")

    private val moneyAdapter: JsonAdapter<Money> =
        moshi.adapter<Money>(Money::class.java, emptySet(), "interestToMaturity")

    override fun fromJson(reader: JsonReader): ChangeRepaymentCurrentLoanState {
        var interestToMaturity: Money? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is interestToMaturity; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    interestToMaturity = this.moneyAdapter.fromJson(reader)
                    if (interestToMaturity == null) {
                        throw Util.unexpectedNull("interestToMaturity", "interestToMaturity", reader)
                    }
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (interestToMaturity == null) {
            throw Util.missingProperty("interestToMaturity", "interestToMaturity", reader)
        }
        return ChangeRepaymentCurrentLoanState(interestToMaturity)
    }

    override fun toJson(writer: JsonWriter, value_: ChangeRepaymentCurrentLoanState?) {
        // Null input throws, since this adapter only writes a full object with its one key.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interestToMaturity")
        this.moneyAdapter.toJson(writer, value_.interestToMaturity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeRepaymentCurrentLoanState)"
}
