/*
 * Reads and writes an arrears breakdown as a JSON object with four Money fields, each converted by
 * Moshi's adapter for Money. fromJson reads the object's names once and keeps the last value seen
 * for each field. It builds Arrears only after the object is closed. toJson writes all four fields
 * in a fixed order. Only total is required; principal, interest and interestAccruedOnArrears may
 * be null or absent.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Arrears
import nz.co.belretro.droidbanking.domain.money.Money

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_ArrearsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Arrears>() {
  /**
   * selectName returns a name's position in this list, 0 for principal through 3 for total, or -1
   * for any other name. The when branches in fromJson must change with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("principal", "interest",
      "interestAccruedOnArrears", "total")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "principal")

  private val totalAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "total")

  public override fun fromJson(reader: JsonReader): Arrears {
    var principal: Money? = null
    var interest: Money? = null
    var interestAccruedOnArrears: Money? = null
    var total: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so a JSON null here and an absent principal both leave the field
        // null.
        0 -> principal = moneyAdapter.fromJson(reader)
        1 -> interest = moneyAdapter.fromJson(reader)
        2 -> interestAccruedOnArrears = moneyAdapter.fromJson(reader)
        // A JSON null for total fails at once with a JsonDataException that names the path. An
        // absent total is caught only after the loop.
        3 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader is left on the next name.
          // Unknown keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Arrears(
        principal = principal,
        interest = interest,
        interestAccruedOnArrears = interestAccruedOnArrears,
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Arrears?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("principal")
    moneyAdapter.toJson(writer, value_.principal)
    writer.name("interest")
    moneyAdapter.toJson(writer, value_.interest)
    writer.name("interestAccruedOnArrears")
    moneyAdapter.toJson(writer, value_.interestAccruedOnArrears)
    writer.name("total")
    totalAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  /**
   * The capacity of 52 is the exact length: 21 for the prefix, 30 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Arrears").append(')') }
}
