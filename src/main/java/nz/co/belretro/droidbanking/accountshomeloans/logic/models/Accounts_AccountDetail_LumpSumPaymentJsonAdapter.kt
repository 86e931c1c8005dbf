/*
 * Converts a JSON object with min and max amounts to a LumpSumPayment and back, delegating each
 * amount to the Money adapter held by the Moshi instance given at construction. Both keys are
 * required; their order in the input does not matter, and unknown keys are skipped.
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
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.LumpSumPayment
import nz.co.belretro.droidbanking.domain.money.Money

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_LumpSumPaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LumpSumPayment>() {
  private val options: Options = Options.of("min", "max")

  /**
   * Both min and max go through this one adapter, so the JSON shape of each amount is decided
   * entirely by what Moshi returns for Money.
   */
  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "min")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): LumpSumPayment {
    var min: Money? = null
    var max: Money? = null
    reader.beginObject()
    key@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A duplicate min or max replaces the earlier value; a JSON null for either fails
        // immediately.
        0 -> min = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        1 -> max = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        else -> continue@key
      }
    }
    reader.endObject()
    // Missing keys are reported only after the whole object is consumed, min first.
    if (min == null) {
      throw Util.missingProperty("min", "min", reader)
    }
    if (max == null) {
      throw Util.missingProperty("max", "max", reader)
    }
    return LumpSumPayment(min, max)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: LumpSumPayment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes min then max, regardless of the order in which they were read.
    writer.beginObject()
    writer.name("min")
    moneyAdapter.toJson(writer, value.min)
    writer.name("max")
    moneyAdapter.toJson(writer, value.max)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.LumpSumPayment").append(')') }
}
