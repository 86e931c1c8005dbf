/*
 * Reads and writes a Redraw as a JSON object holding one required "amount". The Money value itself
 * is handled by whatever Money adapter the Moshi instance supplies. Other names are skipped, and
 * the Redraw is built only after endObject.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nz.co.belretro.droidbanking.domain.money.Money

class HomeLoanAccountDetail_RedrawJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeLoanAccountDetail.Redraw>() {

  private val options: JsonReader.Options = JsonReader.Options.of("amount")
  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "amount")



  override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Redraw? {
    var amount: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here, and an absent "amount" throws from the missingProperty
        // call below, so both cases end in an exception.
        0 -> amount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeLoanAccountDetail.Redraw(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HomeLoanAccountDetail.Redraw?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    moneyAdapter.toJson(writer, `value`.amount)
    writer.endObject()
  }

  /**
   * Capacity 50 is exactly the result length: 21 for the prefix, 28 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HomeLoanAccountDetail.Redraw")
      append(')')
    }
}
