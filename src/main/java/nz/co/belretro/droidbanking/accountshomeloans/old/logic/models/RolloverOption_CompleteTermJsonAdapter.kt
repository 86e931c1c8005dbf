/*
 * Converts between JSON objects and RolloverOption.CompleteTerm values, a term counted in years,
 * months and days plus start and end DateTime values. fromJson collects the five keys into locals
 * and builds the model only when all five are present and non-null. toJson writes the same five
 * keys back in the same order. Both directions share one Int adapter for the three counts and one
 * DateTime adapter for both dates, each resolved from the supplied Moshi when this adapter is
 * created.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import org.joda.time.DateTime

/** ADAPTER FOR CompleteTerm MODEL */
class RolloverOption_CompleteTermJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOption.CompleteTerm>() {

    /**
     * The index order 0 to 4 of these names is what the when branches in fromJson match on, so the
     * two must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "years", "months", "days", "startDate", "endDate"
    )

    /**
     * Labelled "years" but also used for months and days, both when reading and when writing.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Integer.TYPE, emptySet<Annotation>(), "years"
    )

    /**
     * DateTime decoding depends entirely on whatever adapter the given Moshi resolves for
     * org.joda.time.DateTime. It carries the "startDate" label, although endDate goes through the
     * same instance.
     */
    val dateTimeAdapter = moshi.adapter<DateTime>(
        DateTime::class.java, emptySet<Annotation>(), "startDate"
    )

    /**
     * No property here has a default, so there is no mask and no reflective constructor. A JSON
     * null on any of the five keys throws from Util.unexpectedNull. A missing key throws from
     * Util.missingProperty, checked in the order years, months, days, startDate, endDate. Unknown
     * keys are skipped with skipName and skipValue.
     */
    override fun fromJson(reader: JsonReader): RolloverOption.CompleteTerm {
        reader.beginObject()

        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        var startDate: DateTime? = null
        var endDate: DateTime? = null

        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> years = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "years",
                    "years", reader
                )
                1 -> months = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "months",
                    "months", reader
                )
                2 -> days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "days",
                    "days", reader
                )
                3 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate",
                    "startDate", reader
                )
                4 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate",
                    "endDate", reader
                )
            }
        }
        reader.endObject()

        val local =
            RolloverOption.CompleteTerm(
                years
                    ?: throw Util.missingProperty("years", "years", reader),
                months ?: throw Util.missingProperty(
                    "months",
                    "months",
                    reader
                ),
                days
                    ?: throw Util.missingProperty("days", "days", reader),
                startDate
                    ?: throw Util.missingProperty(
                        "startDate",
                        "startDate",
                        reader
                    ),
                endDate
                    ?: throw Util.missingProperty("endDate", "endDate", reader)
            )
        return local
    }

    override fun toJson(writer: JsonWriter, value_: RolloverOption.CompleteTerm?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("years")
            intAdapter.toJson(writer, value_.years)
            writer.name("months")
            intAdapter.toJson(writer, value_.months)
            writer.name("days")
            intAdapter.toJson(writer, value_.days)
            writer.name("startDate")
            dateTimeAdapter.toJson(writer, value_.startDate)
            writer.name("endDate")
            dateTimeAdapter.toJson(writer, value_.endDate)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 49 is the exact result length: 20 for "GeneratedJsonAdapter", 2 for the parentheses and
        // 27 for "RolloverOption.CompleteTerm".
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("RolloverOption.CompleteTerm")
        sb.append(')')
        return sb.toString()
    }
}
