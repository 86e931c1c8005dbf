/*
 * Reads and writes ChangeRepaymentInfo as a JSON object whose "min" and "max" keys are both
 * required and non-null. fromJson matches keys by their index in options and parses both values
 * with one Money adapter fetched from Moshi at construction. It skips unknown keys and builds the
 * model only after the closing brace. toJson emits min and then max.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

class ChangeRepaymentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeRepaymentInfo>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "min",
        "max"
    )

    val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "min")

    override fun fromJson(reader: JsonReader): ChangeRepaymentInfo {
        var _min: Money? = null
        var _max: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is min and index 1 is max, following the order in options. For input such as
            // {"min":…, "note":1, "max":…}, the "note" key gets -1, and both its name and its
            // value are skipped.
            when (reader.selectName(options)) {
                0 -> _min = (moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader))
                1 -> _max = (moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key leaves its variable null and fails here, whereas an explicit JSON null has
        // already failed inside the loop.
        val _result = ChangeRepaymentInfo(
            min = _min ?: throw Util.missingProperty("min", "min", reader),
            max = _max ?: throw Util.missingProperty("max", "max", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: ChangeRepaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min")
        moneyAdapter.toJson(writer, value.min)

        writer.name("max")
        moneyAdapter.toJson(writer, value.max)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeRepaymentInfo)"
    }
}
