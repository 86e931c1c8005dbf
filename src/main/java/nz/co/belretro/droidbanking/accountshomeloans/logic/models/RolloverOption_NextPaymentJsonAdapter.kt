/*
 * Converts RolloverOption.NextPayment to and from a JSON object with a date and an amount. This
 * class does not convert the DateTime and Money values itself; it takes their adapters from the
 * injected Moshi, which must be able to supply them. Both fields are required: an absent key or a
 * JSON null throws, and unknown keys are skipped.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class RolloverOption_NextPaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolloverOption.NextPayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "amount")

  private val dateAdapter: JsonAdapter<DateTime> =
    moshi.adapter(DateTime::class.java, emptySet(), "date")

  private val amountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "amount")

  override fun fromJson(reader: JsonReader): RolloverOption.NextPayment {
    var date: DateTime? = null
    var amount: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null date is rejected at once here; the missing-property check below would
        // instead report it as absent.
        0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order; both are checked only after the object is closed.
    return RolloverOption.NextPayment(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RolloverOption.NextPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    // The date string has whatever format the injected DateTime adapter produces.
    dateAdapter.toJson(writer, value_.date)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"RolloverOption.NextPayment"})"
}
