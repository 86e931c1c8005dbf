/*
 * Reads and writes a TermDates object as a JSON object with required startDate and endDate values,
 * both converted by one shared DateTime adapter from Moshi. Reading takes the two keys in either
 * order, skips unknown keys, and rejects null or missing dates; writing emits startDate and then
 * endDate.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.TermDates
import org.joda.time.DateTime

class Accounts_AccountDetail_TermDatesJsonAdapter(moshi: Moshi) : JsonAdapter<TermDates>() {
    val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")
    /**
     * The adapter is named for startDate but serves both dates, so a change in how dates are
     * parsed applies to both.
     */
    val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "startDate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TermDates {
        // Both dates start as null, and a null that survives the loop marks the key as absent.
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("startDate", "startDate", reader)
                // The null check happens at once, so {"startDate": valid, "endDate": null} fails
                // here even though startDate was accepted.
                1 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("endDate", "endDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are absent, startDate is reported first because arguments are checked in
        // the order written.
        return TermDates(
                startDate = startDate ?: throw missingProperty("startDate", "startDate", reader),
                endDate = endDate ?: throw missingProperty("endDate", "endDate", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TermDates?) {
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

    override fun toString(): String {
        // The capacity of 54 is 21 plus 32 plus 1 characters.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.TermDates").append(')')
        }
    }
}
