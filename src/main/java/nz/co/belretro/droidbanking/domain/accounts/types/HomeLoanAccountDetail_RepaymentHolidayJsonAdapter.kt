/*
 * Maps a RepaymentHoliday to and from a JSON object with required "startDate" and "endDate"
 * values. Both dates are parsed and written by one DateTime adapter from the Moshi instance.
 * Reading accepts the two names in any order and ignores others, while writing emits startDate
 * first, then endDate. No check compares the two dates, so an end date before the start date
 * passes through.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class HomeLoanAccountDetail_RepaymentHolidayJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.RepaymentHoliday>() {

  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")
  /**
   * This single adapter is also used for endDate.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(),
      "startDate")



  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.RepaymentHoliday? {
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate",
            reader)
        1 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-date checks run only after this call. If an object lacks both dates, startDate
    // is reported, because the constructor arguments are evaluated in order.
    reader.endObject()
    return HomeLoanAccountDetail.RepaymentHoliday(
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.RepaymentHoliday?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    dateTimeAdapter.toJson(writer, `value`.startDate)
    writer.name("endDate")
    dateTimeAdapter.toJson(writer, `value`.endDate)
    writer.endObject()
  }

  /**
   * 60 is 21 for the prefix, plus 38 for the type name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.RepaymentHoliday")
      append(')')
    }
}
