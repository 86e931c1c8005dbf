/*
 * Reads and writes a TermUnits object whose years, months and days counts are all optional. Any
 * key may be absent or null, so reading never raises a missing-property or unexpected-null error,
 * and an empty JSON object yields a TermUnits with three nulls. Unknown keys are skipped.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.TermUnits

class Accounts_AccountDetail_TermUnitsJsonAdapter(moshi: Moshi) : JsonAdapter<TermUnits>() {
    val options: JsonReader.Options = JsonReader.Options.of("years", "months", "days")
    /**
     * javaObjectType asks Moshi for the boxed Integer type, so this adapter's result type allows
     * null, and one adapter serves all three counts.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "years")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TermUnits {
        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: {"years": null} and {} both leave years null, while a
                // repeated key keeps the last value.
                0 -> years = nullableIntAdapter.fromJson(reader)
                1 -> months = nullableIntAdapter.fromJson(reader)
                2 -> days = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The values are passed straight through, so a missing count stays null rather than
        // becoming zero.
        return TermUnits(
                years = years,
                months = months,
                days = days
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TermUnits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("years")
        // Each count, null or not, is handed to the adapter unchanged, and all three keys are
        // written in a fixed order.
        nullableIntAdapter.toJson(writer, value_.years)
        writer.name("months")
        nullableIntAdapter.toJson(writer, value_.months)
        writer.name("days")
        nullableIntAdapter.toJson(writer, value_.days)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 is 21 plus 32 plus 1 characters.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.TermUnits").append(')')
        }
    }
}
