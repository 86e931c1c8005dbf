/*
 * Converts HomeLoanAccountDetail.Payment to and from a JSON object with a required date and a
 * required amount. The date is handled by Moshi's DateTime adapter and the amount by its Money
 * adapter. Both adapters must be available from the Moshi instance when this adapter is created,
 * since they are looked up in property initializers.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.Payment?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "amount")

  /**
   * How the date text is parsed and formatted is left wholly to the DateTime adapter; this class
   * only enforces that the result is non-null.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "date")

  private val moneyAdapter: JsonAdapter<Money?> = moshi.adapter<Money?>(Money::class.java, emptySet(), "amount")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Payment {
    var date: DateTime? = null
    var amount: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // Null from either delegate fails at once, naming the JSON key involved.
        1 -> amount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. A payment object lacking either key throws missingProperty after
    // endObject, with date checked before amount.
    return HomeLoanAccountDetail.Payment(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader))
  }

  /**
   * Writes date and then amount, always both, after rejecting a null payment.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateTimeAdapter.toJson(writer, value_.date)
    writer.name("amount")
    moneyAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * 51 = 21 + 29 + 1, the exact length of the result.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.Payment").append(')') }
}
