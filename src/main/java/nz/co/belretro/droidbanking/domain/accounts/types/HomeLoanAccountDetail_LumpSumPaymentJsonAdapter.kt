/*
 * Converts HomeLoanAccountDetail.LumpSumPayment to and from a JSON object holding required min and
 * max Money values. Both keys go through one Money adapter, which the Moshi instance must be able
 * to supply when this adapter is constructed, because it is looked up in a property initializer.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_LumpSumPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.LumpSumPayment?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  /**
   * The adapter is typed as nullable, so the non-null guarantee for min and max comes only from
   * the ?: checks in fromJson.
   */
  private val moneyAdapter: JsonAdapter<Money?> = moshi.adapter<Money?>(Money::class.java, emptySet(), "min")

  public override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.LumpSumPayment {
    var min: Money? = null
    var max: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No relation between min and max is checked here; any two non-null amounts are accepted
        // in either order.
        0 -> min = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        1 -> max = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent, missingProperty is thrown after the whole object has been consumed,
    // naming the missing field. min is checked before max.
    return HomeLoanAccountDetail.LumpSumPayment(
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.LumpSumPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    moneyAdapter.toJson(writer, value_.min)
    writer.name("max")
    moneyAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  /**
   * 58 = 21 prefix characters + 36 for the type name + 1 for the parenthesis, the exact length of
   * the result.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.LumpSumPayment").append(')') }
}
