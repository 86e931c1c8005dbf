/*
 * Reads and writes a Term object made of three required whole-number counts, years, months and
 * days, plus a required startDate and endDate. The counts share one Int adapter and the dates
 * share one DateTime adapter, both from Moshi. Reading collects each key into a nullable local and
 * skips unknown keys. It builds the Term only once all five values are non-null. Writing emits all
 * five keys in the order of options.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Term
import org.joda.time.DateTime

class Accounts_AccountDetail_TermJsonAdapter(moshi: Moshi) : JsonAdapter<Term>() {
    val options: JsonReader.Options = JsonReader.Options.of("years", "months", "days", "startDate", "endDate")
    /**
     * Int::class.java is the primitive int type, unlike the boxed type used by the TermUnits
     * adapter, where counts may be null.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "years")
    val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "startDate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Term {
        // A count of zero is a real value and passes the checks; only null, meaning the key never
        // arrived, fails them.
        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated years key overwrites the earlier value, and a JSON null throws at
                // once through unexpectedNull.
                0 -> years = integerAdapter.fromJson(reader) ?: throw unexpectedNull("years", "years", reader)
                1 -> months = integerAdapter.fromJson(reader) ?: throw unexpectedNull("months", "months", reader)
                2 -> days = integerAdapter.fromJson(reader) ?: throw unexpectedNull("days", "days", reader)
                // The DateTime adapter is named for startDate but is reused for endDate on the
                // next branch.
                3 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("startDate", "startDate", reader)
                4 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("endDate", "endDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The five checks run in declaration order; for example, {"years": 1, "months": 0} passes
        // years and months and then fails on days, the first absent key.
        return Term(
                years = years ?: throw missingProperty("years", "years", reader),
                months = months ?: throw missingProperty("months", "months", reader),
                days = days ?: throw missingProperty("days", "days", reader),
                startDate = startDate ?: throw missingProperty("startDate", "startDate", reader),
                endDate = endDate ?: throw missingProperty("endDate", "endDate", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Term?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed as years, months, days, startDate, endDate, whatever the input
        // order was.
        writer.beginObject()
        writer.name("years")
        integerAdapter.toJson(writer, value_.years)
        writer.name("months")
        integerAdapter.toJson(writer, value_.months)
        writer.name("days")
        integerAdapter.toJson(writer, value_.days)
        writer.name("startDate")
        dateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is 21 plus 27 plus 1 characters.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Term").append(')')
        }
    }
}
