/*
 * Reads and writes `HomeLoanAccountDetail.TermUnits`, whose `years`, `months` and `days` keys are
 * all optional. It uses one boxed-`Int` adapter, so a JSON null or a missing key both become a
 * Kotlin null, and unknown keys are skipped. `toJson` passes each value, null included, to that
 * adapter under a fixed key order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.ui.tooling.buildStringOfCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeLoanAccountDetail_TermUnitsJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.TermUnits>() {

    private val options: JsonReader.Options = JsonReader.Options.of("years", "months", "days")

    /**
     * `javaObjectType` requests the boxed `Integer` adapter, which accepts JSON null. This is why,
     * unlike the other adapters here, no `unexpectedNull` checks follow the reads.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "years"
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.TermUnits {
        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    years = this.integerAdapter.fromJson(reader)
                }
                1 -> {
                    months = this.integerAdapter.fromJson(reader)
                }
                2 -> {
                    days = this.integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No field is required. `{"months":6}` yields `TermUnits(null, 6, null)`, and `{}` yields
        // all nulls.
        return HomeLoanAccountDetail.TermUnits(years, months, days)
    }

    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.TermUnits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, with a null field handed to the boxed adapter as a JSON null.
        writer.beginObject()
        writer.name("years")
        this.integerAdapter.toJson(writer, value.years)
        writer.name("months")
        this.integerAdapter.toJson(writer, value.months)
        writer.name("days")
        this.integerAdapter.toJson(writer, value.days)
        writer.endObject()
    }

    override fun toString(): String {
        return buildStringOfCapacity(53, "GeneratedJsonAdapter(HomeLoanAccountDetail.TermUnits)", "toString(...)")
    }

}
