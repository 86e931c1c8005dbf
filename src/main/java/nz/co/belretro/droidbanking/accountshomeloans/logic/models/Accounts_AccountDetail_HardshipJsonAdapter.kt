/*
 * Converts a hardship period, a required startDate and a required endDate, to and from a JSON
 * object. Both dates are read and written by one DateTime adapter taken from Moshi. A JSON null
 * for either date fails when it is read, and a missing date fails after the object is closed.
 * Unknown keys are skipped.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Hardship
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_HardshipJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Hardship>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")

  /**
   * This one adapter is used for both startDate and endDate. A change to how DateTime is converted
   * affects both fields.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "startDate")

  public override fun fromJson(reader: JsonReader): Hardship {
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null startDate is rejected at this point, with the current JSON path in the exception.
        0 -> startDate = dateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startDate", "startDate", reader)
        1 -> endDate = dateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endDate", "endDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both dates must be present. A missing startDate is reported ahead of a missing endDate.
    return Hardship(
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Hardship?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    dateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    // The dates are written in the same order as in the options list.
    dateTimeAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }

  /**
   * The capacity of 53 is the exact length: 21 + 31 + 1.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Hardship").append(')') }
}
