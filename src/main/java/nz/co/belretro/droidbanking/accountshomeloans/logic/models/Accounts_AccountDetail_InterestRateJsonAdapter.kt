/*
 * Converts an interest rate to and from a JSON object with four BigDecimal fields. base, margin
 * and absolute are optional: a JSON null or a missing key leaves them null. effective is required
 * and non-null. The three optional fields share one adapter, and effective has its own. Unknown
 * keys are skipped, and the object is built after endObject.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestRate

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_InterestRateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterestRate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base", "margin", "absolute",
      "effective")

  /**
   * This adapter is typed as nullable, and fromJson stores its result for base, margin and
   * absolute with no null check.
   */
  private val decimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "base")

  /**
   * A separate adapter is kept for effective. Its result is checked for null before use.
   */
  private val effectiveAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "effective")

  public override fun fromJson(reader: JsonReader): InterestRate {
    var base: BigDecimal? = null
    var margin: BigDecimal? = null
    var absolute: BigDecimal? = null
    var effective: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If base appears more than once, the last value wins. A later JSON null clears an earlier
        // number.
        0 -> base = decimalAdapter.fromJson(reader)
        1 -> margin = decimalAdapter.fromJson(reader)
        2 -> absolute = decimalAdapter.fromJson(reader)
        // A null effective fails here with unexpectedNull. A missing effective fails below with
        // missingProperty.
        3 -> effective = effectiveAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("effective", "effective", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InterestRate(
        base = base,
        margin = margin,
        absolute = absolute,
        effective = effective ?: throw Util.missingProperty("effective", "effective", reader)
    )
  }

  /**
   * Passes base, margin and absolute to decimalAdapter as they are, nulls included, and writes
   * them in a fixed order with effective last.
   */
  public override fun toJson(writer: JsonWriter, value_: InterestRate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    decimalAdapter.toJson(writer, value_.base)
    writer.name("margin")
    decimalAdapter.toJson(writer, value_.margin)
    writer.name("absolute")
    decimalAdapter.toJson(writer, value_.absolute)
    writer.name("effective")
    effectiveAdapter.toJson(writer, value_.effective)
    writer.endObject()
  }

  /**
   * The capacity of 57 is the exact length: 21 for the prefix, 35 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.InterestRate").append(')') }
}
