/*
 * Converts Hardship to and from a JSON object holding two required dates, startDate and endDate.
 * One DateTime adapter from Moshi handles both fields, so the text form of each date is whatever
 * that adapter reads and writes. Unknown keys are skipped, and an absent or null date throws an
 * exception naming the field.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_HardshipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.Hardship>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "startDate",
        "endDate")

    /**
     * The same instance also serves endDate; the "startDate" label passed here does not restrict
     * it to that field.
     */
    val dateTimeAdapter: JsonAdapter<org.joda.time.DateTime> = moshi.adapter(
        DateTime::class.java, emptySet(), "startDate")

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeLoanAccountDetail.Hardship"})"

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Hardship {
        var startDate: org.joda.time.DateTime? = null
        var endDate: org.joda.time.DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Nothing here relates the two dates, so an endDate earlier than startDate is
                    // accepted as read.
                    startDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startDate", "startDate", reader)
                }

                1 -> {
                    endDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endDate", "endDate", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both dates are checked only here, after the whole object is consumed, so a missing one
        // is reported even if the other was present.
        return HomeLoanAccountDetail.Hardship(
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate",
                reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.Hardship?) {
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
}
