/*
 * Converts ReducedOption to and from a JSON object with keys optionId, years, months, days and
 * productCode, delegating each value to a String or Int adapter taken from the supplied Moshi.
 * Reading tolerates unknown keys and any key order but rejects explicit nulls and missing keys.
 * Writing always emits all five keys in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RolloverChooseRepaymentViewModel_ReducedOptionJsonAdapter(moshi: Moshi) : JsonAdapter<RolloverChooseRepaymentViewModel.ReducedOption>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 4
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionId", "years", "months", "days", "productCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "optionId")

    /**
     * Int::class.javaPrimitiveType is the primitive int class, so this adapter reads and writes
     * plain JSON numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "years")

    override fun fromJson(reader: JsonReader): RolloverChooseRepaymentViewModel.ReducedOption {
        reader.beginObject()
        var optionId: String? = null
        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        var productCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws here, while a key that never appears is
                // caught after the loop.
                0 -> optionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("optionId", "optionId", reader)
                1 -> years = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("years", "years", reader)
                2 -> months = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("months", "months", reader)
                3 -> days = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("days", "days", reader)
                4 -> productCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productCode", "productCode", reader)
            }
        }
        reader.endObject()
        // Any field still null means its key was absent and is reported as a missing property; for
        // example {"optionId":"a","years":1} fails on months.
        return RolloverChooseRepaymentViewModel.ReducedOption(
                optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
                years = years ?: throw Util.missingProperty("years", "years", reader),
                months = months ?: throw Util.missingProperty("months", "months", reader),
                days = days ?: throw Util.missingProperty("days", "days", reader),
                productCode = productCode ?: throw Util.missingProperty("productCode", "productCode", reader)
        )
    }

    /**
     * Rejects a null value outright; nullable values need the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: RolloverChooseRepaymentViewModel.ReducedOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionId")
        stringAdapter.toJson(writer, value_.optionId)
        writer.name("years")
        intAdapter.toJson(writer, value_.years)
        writer.name("months")
        intAdapter.toJson(writer, value_.months)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(68)
            .append("GeneratedJsonAdapter(").append("RolloverChooseRepaymentViewModel.ReducedOption")
            .append(')').toString()
}
