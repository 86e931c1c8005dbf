/*
 * Converts InsuranceAmount to and from a two-key JSON object with Moshi. It uses a String adapter
 * for currencyCode and a BigDecimal adapter for amount, both looked up from the Moshi instance at
 * construction. Both keys are required: fromJson rejects an explicit null as it reads and an
 * absent key once the object closes.
 */
package nz.co.belretro.droidbanking.domain.insurances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class InsuranceAmountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsuranceAmount>() {
  /**
   * Index 0 maps to currencyCode and index 1 to amount in the when of fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
        "currencyCode",
        "amount",
      )
  private val currencyCodeAdapter: JsonAdapter<String> =
      moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "currencyCode",
      )
  /**
   * The lookup runs at construction, so a Moshi instance with no adapter for BigDecimal fails when
   * this adapter is created, not when JSON is read.
   */
  private val amountAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(
        BigDecimal::class.java,
        emptySet(),
        "amount",
      )

  override fun fromJson(reader: JsonReader): InsuranceAmount? {
    reader.beginObject()
    var currencyCode: String? = null
    var amount: BigDecimal? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, so {"currencyCode":"NZD","amount":12.50,"extra":1} still
          // parses into a code and an amount.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          currencyCode = currencyCodeAdapter.fromJson(reader)
          if (currencyCode == null) throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
        }
        1 -> {
          amount = amountAdapter.fromJson(reader)
          if (amount == null) throw Util.unexpectedNull("amount", "amount", reader)
        }
      }
    }
    reader.endObject()
    // With {"currencyCode":"NZD"} alone, amount is still null here and missingProperty reports
    // "amount".
    return InsuranceAmount(
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode",
            reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
    )
  }

  /**
   * A null value is rejected with a NullPointerException instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: InsuranceAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencyCode")
    currencyCodeAdapter.toJson(writer, value_.currencyCode)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * The capacity 37 is the label's length: 21 characters for "GeneratedJsonAdapter(", 15 for
   * "InsuranceAmount" and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(InsuranceAmount)")
  }
}
