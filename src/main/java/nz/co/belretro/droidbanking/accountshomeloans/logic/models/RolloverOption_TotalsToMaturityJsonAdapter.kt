/*
 * Reads and writes RolloverOption.TotalsToMaturity, two Money totals named interestPayments and
 * repayments. A single Money adapter from the injected Moshi converts both values. Both keys are
 * required and must be non-null when reading, unknown keys are skipped, and toJson writes both in
 * a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

@StabilityInferred(parameters = 0)
class RolloverOption_TotalsToMaturityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolloverOption.TotalsToMaturity>() {
  /**
   * Index 0 is interestPayments and index 1 is repayments.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("interestPayments", "repayments")

  /**
   * One Money adapter serves both fields; the "interestPayments" name passed here only labels the
   * lookup and does not limit which field the adapter handles.
   */
  private val moneyAdapter: JsonAdapter<Money> =
    moshi.adapter(Money::class.java, emptySet(), "interestPayments")

  override fun fromJson(reader: JsonReader): RolloverOption.TotalsToMaturity {
    var interestPayments: Money? = null
    var repayments: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either total throws here, before the missing-key checks run.
        0 -> interestPayments = moneyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("interestPayments", "interestPayments", reader)
        1 -> repayments = moneyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("repayments", "repayments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only once both totals were seen; {"repayments": {...}} alone fails on
    // interestPayments.
    return RolloverOption.TotalsToMaturity(
        interestPayments = interestPayments ?: throw Util.missingProperty("interestPayments",
            "interestPayments", reader),
        repayments = repayments ?: throw Util.missingProperty("repayments", "repayments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RolloverOption.TotalsToMaturity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interestPayments")
    // Both fields are written through the same adapter they were read with.
    moneyAdapter.toJson(writer, value_.interestPayments)
    writer.name("repayments")
    moneyAdapter.toJson(writer, value_.repayments)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"RolloverOption.TotalsToMaturity"})"
}
