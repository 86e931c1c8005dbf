/*
 * Reads and writes `HomeLoanAccountDetail.TermDates` as a JSON object with two required date keys,
 * `startDate` and `endDate`. `fromJson` walks the object once, ignores unknown keys and rejects
 * explicit nulls. After `endObject` it requires both dates to have been seen. `toJson` emits both
 * keys in a fixed order through the same `DateTime` adapter.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.ui.tooling.buildStringOfCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class HomeLoanAccountDetail_TermDatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.TermDates>() {

    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")

    /**
     * This single adapter serves both keys. It is resolved from Moshi in the constructor, so a
     * Moshi with no `DateTime` adapter fails when this class is built, not on the first parse.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(), "startDate"
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.TermDates {
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of 0 or 1 follows the key order in `options`. With -1 the unmatched name
            // and its value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startDate =
                        this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startDate",
                            "startDate",
                            reader
                        )
                }
                1 -> {
                    endDate =
                        this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endDate",
                            "endDate",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // `{"startDate":…}` alone parses without error until this point, then throws
        // `missingProperty` for `endDate`.
        return HomeLoanAccountDetail.TermDates(
            startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.TermDates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always contains both keys, `startDate` first, whatever order the input used.
        writer.beginObject()
        writer.name("startDate")
        this.dateTimeAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        this.dateTimeAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString(): String {
        return buildStringOfCapacity(53, "GeneratedJsonAdapter(HomeLoanAccountDetail.TermDates)", "toString(...)")
    }

}
