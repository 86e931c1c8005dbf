/*
 * Converts Accounts.AccountDetail.RepaymentHoliday to and from a JSON object with required
 * "startDate" and "endDate" keys. A single DateTime adapter from Moshi decodes and encodes both.
 * fromJson fills the two dates in whatever order the keys appear and checks that both are present
 * after the object closes. toJson always writes startDate before endDate.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class `Accounts_AccountDetail_RepaymentHolidayJsonAdapter`(moshi: Moshi) :
    JsonAdapter<Accounts.AccountDetail.RepaymentHoliday>() {

    public override fun fromJson(reader: JsonReader): Accounts.AccountDetail.RepaymentHoliday? {
        var startDate__: DateTime? = null
        var endDate__: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // startDate maps to 0 and endDate to 1, following the options order. For
            // {"endDate":…,"startDate":…} the loop sees 1 then 0 and still fills both.
            when (reader.selectName(options)) {
                0 -> startDate__ = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate", "startDate", reader
                )

                1 -> endDate__ = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate", "endDate", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A holiday with only startDate fails here with a missing-property error for endDate,
        // reported at the reader's current path.
        return Accounts.AccountDetail.RepaymentHoliday(
            startDate = startDate__ ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate__ ?: throw Util.missingProperty("endDate", "endDate", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.RepaymentHoliday?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        dateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    /**
     * Capacity 61 is 21 for the prefix, 39 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.RepaymentHoliday").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")

    /**
     * This adapter serves both dates; the "startDate" label is passed only at lookup.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
        emptySet(), "startDate",)
}
