/*
 * Reads and writes an Undrawn value as a JSON object with amount, expiryDate and expiredAmount,
 * all required and non-null. Two adapters serve the three fields, each looked up once from Moshi
 * when this adapter is built. The Money adapter handles both amount and expiredAmount, and a
 * DateTime adapter handles expiryDate. fromJson fills nullable locals while scanning, so keys may
 * come in any order, and checks all three only after endObject. toJson writes them in declaration
 * order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import nz.co.belretro.droidbanking.domain.money.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class Accounts_AccountDetail_UndrawnJsonAdapter(moshi: Moshi) : JsonAdapter<Accounts.AccountDetail.Undrawn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "expiryDate",
      "expiredAmount")

  private val amountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
      emptySet(), "amount")

  private val expiryDateAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "expiryDate")

  override fun fromJson(reader: JsonReader): Accounts.AccountDetail.Undrawn? {
    var amount: Money? = null
    var expiryDate: DateTime? = null
    var expiredAmount: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0, 1 and 2 follow the order of the names in options. Any other key returns -1; its
      // name is skipped, then its value, including any nested object or array.
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        1 -> expiryDate = expiryDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
        // expiredAmount is parsed with the same Money adapter as amount, so both fields share one
        // Money format on read and on write.
        2 -> expiredAmount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAmount", "expiredAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only amount and expiryDate reaches this point with
    // expiredAmount null, so a JsonDataException is thrown naming expiredAmount.
    return Accounts.AccountDetail.Undrawn(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate",
            reader),
        expiredAmount = expiredAmount ?: throw Util.missingProperty("expiredAmount",
            "expiredAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Accounts.AccountDetail.Undrawn?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("expiryDate")
    expiryDateAdapter.toJson(writer, value_.expiryDate)
    writer.name("expiredAmount")
    amountAdapter.toJson(writer, value_.expiredAmount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Accounts.AccountDetail.Undrawn)"
}
