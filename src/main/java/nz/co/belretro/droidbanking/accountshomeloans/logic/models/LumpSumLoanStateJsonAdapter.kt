/*
 * Reads and writes LumpSumLoanState as a JSON object with six keys. Four are required:
 * maturityDate and three Money amounts. Two are optional: arrears and interestToMaturity. fromJson
 * collects each value into a local variable as keys arrive in any order, skips unknown keys, and
 * checks the required ones only after endObject. toJson writes all six names in a fixed order
 * using the same adapters.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

class LumpSumLoanStateJsonAdapter(moshi: Moshi) : JsonAdapter<LumpSumLoanState>() {

  /**
   * The order of names here fixes the indices matched in fromJson, from 0 for maturityDate to 5
   * for interestToMaturity. Reordering this list without changing the when branches would swap
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "maturityDate", "repaymentAmount", "finalRepaymentAmount", "balance", "arrears",
      "interestToMaturity"
  )

  private val maturityDateAdapter: JsonAdapter<DateTime> = moshi.adapter(
      DateTime::class.java, emptySet(),
      "maturityDate"
  )

  /**
   * Besides repaymentAmount, this Money adapter also reads and writes finalRepaymentAmount and
   * balance. interestToMaturityAdapter is a second Money adapter used only for its own key.
   */
  private val repaymentAmountAdapter: JsonAdapter<Money> = moshi.adapter(
      Money::class.java, emptySet(),
      "repaymentAmount"
  )

  private val arrearsAdapter: JsonAdapter<Arrears> = moshi.adapter(
      Arrears::class.java, emptySet(),
      "arrears"
  )

  private val interestToMaturityAdapter: JsonAdapter<Money> = moshi.adapter(
      Money::class.java,
      emptySet(), "interestToMaturity"
  )

  override fun fromJson(reader: JsonReader): LumpSumLoanState {
    var maturityDate: DateTime? = null
    var repaymentAmount: Money? = null
    var finalRepaymentAmount: Money? = null
    var balance: Money? = null
    var arrears: Arrears? = null
    var interestToMaturity: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maturityDate = maturityDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "maturityDate", "maturityDate", reader
        )
        1 -> repaymentAmount = repaymentAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "repaymentAmount", "repaymentAmount", reader
        )
        2 -> finalRepaymentAmount =
            repaymentAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "finalRepaymentAmount", "finalRepaymentAmount", reader
            )
        3 -> balance = repaymentAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "balance", "balance", reader
        )
        // The two optional fields take whatever the adapter returns, with no unexpectedNull check.
        // A null result or a missing key leaves the field null.
        4 -> arrears = arrearsAdapter.fromJson(reader)
        5 -> interestToMaturity = interestToMaturityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order. For a body holding only balance, the error
    // names maturityDate first.
    return LumpSumLoanState(
        maturityDate = maturityDate ?: throw Util.missingProperty(
            "maturityDate",
            "maturityDate", reader
        ),
        repaymentAmount = repaymentAmount ?: throw Util.missingProperty(
            "repaymentAmount",
            "repaymentAmount", reader
        ),
        finalRepaymentAmount = finalRepaymentAmount
            ?: throw Util.missingProperty(
                "finalRepaymentAmount", "finalRepaymentAmount", reader
            ),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        arrears = arrears,
        interestToMaturity = interestToMaturity

    )
  }

  override fun toJson(
      writer: JsonWriter,
      value_: LumpSumLoanState?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written before its value. arrears and interestToMaturity are always named, even
    // when null, and their value is left to the adapter.
    writer.beginObject()
    writer.name("maturityDate")
    maturityDateAdapter.toJson(writer, value_.maturityDate)
    writer.name("repaymentAmount")
    repaymentAmountAdapter.toJson(writer, value_.repaymentAmount)
    writer.name("finalRepaymentAmount")
    repaymentAmountAdapter.toJson(writer, value_.finalRepaymentAmount)
    writer.name("balance")
    repaymentAmountAdapter.toJson(writer, value_.balance)
    writer.name("arrears")
    arrearsAdapter.toJson(writer, value_.arrears)
    writer.name("interestToMaturity")
    interestToMaturityAdapter.toJson(writer, value_.interestToMaturity)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LumpSumLoanState)"
}
