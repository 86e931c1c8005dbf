/*
 * Maps `HomeLoanAccountDetail.Term` to and from a JSON object holding three integer counts
 * (`years`, `months`, `days`) and two dates (`startDate`, `endDate`). Two Moshi adapters, one for
 * `Int` and one for `DateTime`, are fetched once in the constructor and shared across keys.
 * `fromJson` collects each key into a nullable local, skips unknown keys and rejects JSON nulls.
 * Once the object is closed it builds the `Term`, failing on the first absent key in constructor
 * order. `toJson` writes all five keys in the same order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.ui.tooling.buildStringOfCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class HomeLoanAccountDetail_TermJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.Term>() {

    /**
     * The indices 0 to 4 here match the `when` branches in `fromJson`, so a key inserted in the
     * middle shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("years", "months", "days", "startDate", "endDate")

    /**
     * This is the adapter for the primitive `int` type, so every count is a required, non-null
     * number.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "years"
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(), "startDate"
    )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Term {
        var years: Int? = null
        var months: Int? = null
        var days: Int? = null
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With -1 the key is unknown and both its name and value are discarded. Each match
            // writes only its own local.
            when (reader.selectName(options)) {
                -1 -> reader.let {
                    it.skipName()
                    it.skipValue()
                }
                0 -> {
                    years = this.integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("years", "years", reader)
                }
                1 -> {
                    months = this.integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("months", "months", reader)
                }
                2 -> {
                    days = this.integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
                }
                3 -> {
                    startDate = this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                }
                4 -> {
                    endDate = this.dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                }
            }
        }
        reader.endObject()

        // Absent keys are checked in argument order. For input with only `years` and `endDate`,
        // the first failure reported is `months`.
        return HomeLoanAccountDetail.Term(
            years ?: throw Util.missingProperty("years", "years", reader),
            months ?: throw Util.missingProperty("months", "months", reader),
            days ?: throw Util.missingProperty("days", "days", reader),
            startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.Term?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The shape is always the same, with five keys in the order of `options`.
        writer.beginObject()
        writer.name("years")
        this.integerAdapter.toJson(writer, value.years)
        writer.name("months")
        this.integerAdapter.toJson(writer, value.months)
        writer.name("days")
        this.integerAdapter.toJson(writer, value.days)
        writer.name("startDate")
        this.dateTimeAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        this.dateTimeAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }



    override fun toString(): String {
        return buildStringOfCapacity(48, "GeneratedJsonAdapter(HomeLoanAccountDetail.Term)", "toString(...)")
    }

}
