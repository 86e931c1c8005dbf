/*
 * Reads and writes RolloverOption.CompleteTerm as a JSON object of five values: three int counts
 * named years, months and days, and two DateTime values named startDate and endDate. fromJson
 * gathers the keys in any order, skips unknown ones, and builds the term only when all five are
 * present and non-null. toJson writes them back in the same order with the same sub-adapters.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

internal class RolloverOption_CompleteTermJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverOption.CompleteTerm>() {
  /**
   * selectName indices follow this order, from years at 0 to endDate at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("years",
      "months",
      "days",
      "startDate",
      "endDate")
  /**
   * Shared by years, months and days.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "years")
  /**
   * Shared by startDate and endDate; the JSON form of a DateTime is decided by whichever adapter
   * the Moshi instance supplies.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
      emptySet(), "startDate")

  override fun fromJson(reader: JsonReader): RolloverOption.CompleteTerm {
    var years: Int? = null
    var months: Int? = null
    var days: Int? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Every key is required: a null value fails here with unexpectedNull, and a key that never
      // appears fails after the loop with missingProperty.
      when (reader.selectName(options)) {
        0 -> years = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("years", "years",
            reader)
        1 -> months = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("months", "months",
            reader)
        2 -> days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
        3 -> startDate = dateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startDate", "startDate", reader)
        4 -> endDate = dateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("endDate", "endDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object holding only years, months and days reaches
    // startDate as null and throws missingProperty for startDate.
    return RolloverOption.CompleteTerm(
        years = years ?: throw Util.missingProperty("years", "years", reader),
        months = months ?: throw Util.missingProperty("months", "months", reader),
        days = days ?: throw Util.missingProperty("days", "days", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
    )
  }

  /**
   * A null value throws; a nullSafe wrapper is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value: RolloverOption.CompleteTerm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("years")
    intAdapter.toJson(writer, value.years)
    writer.name("months")
    intAdapter.toJson(writer, value.months)
    writer.name("days")
    intAdapter.toJson(writer, value.days)
    writer.name("startDate")
    dateTimeAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    dateTimeAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RolloverOption.CompleteTerm)"
}
