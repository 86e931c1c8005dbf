/*
 * Reads and writes PaymentRequestDto.ToDto.FundsTransferDto, whose accountHash property travels
 * under the JSON key "account" in both directions. Reading keeps the last "account" value and
 * skips any other key. It throws unexpectedNull for a JSON null and missingProperty for an absent
 * key, and both messages name the property as well as the JSON key.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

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
   * Used both to read and to write the single account string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountHash")

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.FundsTransferDto {
    var accountHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountHash", "account", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentRequestDto.ToDto.FundsTransferDto(
        accountHash = accountHash ?: throw Util.missingProperty("accountHash", "account", reader)
    )
  }

  /**
   * A null DTO throws instead of producing JSON null; any other DTO yields exactly one "account"
   * entry.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.ToDto.FundsTransferDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, value_.accountHash)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.FundsTransferDto").append(')')
      } }
