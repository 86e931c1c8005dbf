/*
 * Converts a JSON object with a date and an amount to a Payment and back, delegating the date to a
 * DateTime adapter and the amount to a Money adapter, both taken from the Moshi instance given at
 * construction. Both keys are required and non-null, their order in the input is free, and unknown
 * keys are skipped.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Payment
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_PaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Payment>() {
  private val options: Options = Options.of("date", "amount")

  /**
   * The date's text format is set by whichever DateTime adapter the Moshi instance supplies, not
   * here.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(),
      "date")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "amount")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Payment {
    var date: DateTime? = null
    var amount: Money? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A repeated key replaces the earlier value; a null fails immediately, with the key name
        // in the error.
        0 -> date = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        1 -> amount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        else -> continue@key
      }
    }
    reader.endObject()
    // Checked after endObject, date before amount, so {} reports date as missing.
    if (date == null) {
      throw Util.missingProperty("date", "date", reader)
    }
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    return Payment(date, amount)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: Payment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateTimeAdapter.toJson(writer, value.date)
    writer.name("amount")
    moneyAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  /**
   * 52 matches the result's exact length: 21 + 30 + 1.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Payment").append(')') }
}
