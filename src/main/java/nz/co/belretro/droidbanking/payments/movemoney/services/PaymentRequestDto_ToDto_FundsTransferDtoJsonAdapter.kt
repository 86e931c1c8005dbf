/*
 * Maps PaymentRequestDto.ToDto.FundsTransferDto to a one-key JSON object in which the JSON name
 * "account" carries the accountHash property, in both fromJson and toJson.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentRequestDto_ToDto_FundsTransferDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto.FundsTransferDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  /**
   * The name passed here is only the property name; the key actually matched and written is
   * "account".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountHash")

  /**
   * This requires a non-null string under "account". Unknown keys are skipped, and a repeated
   * "account" overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.FundsTransferDto {
    var accountHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountHash = stringAdapter.fromJson(reader)
          if (accountHash == null) {
            // Because the names differ, the error gets both: "accountHash" as the property and
            // "account" as the JSON key.
            throw Util.unexpectedNull("accountHash", "account", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "account" key, such as {}, fails here after the whole object has been
    // consumed.
    if (accountHash == null) throw Util.missingProperty("accountHash", "account", reader)
    return PaymentRequestDto.ToDto.FundsTransferDto(accountHash)
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.FundsTransferDto?) {
    // Null throws; wrap the adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The value is written under the JSON name, not the property name, so the output reads back
    // through fromJson.
    writer.name("account")
    stringAdapter.toJson(writer, value.accountHash)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.FundsTransferDto")
        .append(')')
  }
}
