/*
 * Reads and writes PaymentRequestDto.ToDto.OneOffDto.AccountDto as a flat JSON object of four
 * required strings, all handled by one shared String adapter. The JSON names "bankCode" and
 * "branchCode" map to the properties bank and branch; the other two keep their names. No field is
 * optional, so fromJson calls the constructor directly once every value is present.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentRequestDto_ToDto_OneOffDto_AccountDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto.OneOffDto.AccountDto>() {
  /**
   * Indices 0 to 3 line up with accountNumber, bank, branch and suffix in the when branches of
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "bankCode",
      "branchCode", "suffix")

  /**
   * The name passed here only labels the adapter; the same instance also decodes and encodes bank,
   * branch and suffix.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.OneOffDto.AccountDto {
    var accountNumber: String? = null
    var bank: String? = null
    var branch: String? = null
    var suffix: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountNumber = stringAdapter.fromJson(reader)
          // Each branch rejects JSON null at once, naming the Kotlin property first and the JSON
          // key second, as in "bank" and "bankCode".
          if (accountNumber == null) {
            throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
          }
        }
        1 -> {
          bank = stringAdapter.fromJson(reader)
          if (bank == null) {
            throw Util.unexpectedNull("bank", "bankCode", reader)
          }
        }
        2 -> {
          branch = stringAdapter.fromJson(reader)
          if (branch == null) {
            throw Util.unexpectedNull("branch", "branchCode", reader)
          }
        }
        3 -> {
          suffix = stringAdapter.fromJson(reader)
          if (suffix == null) {
            throw Util.unexpectedNull("suffix", "suffix", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipping, the loop carries on, so extra keys never hide required ones that come
          // later.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so when several keys are absent only the first one, for
    // example accountNumber, is reported.
    if (accountNumber == null) throw Util.missingProperty("accountNumber", "accountNumber", reader)
    if (bank == null) throw Util.missingProperty("bank", "bankCode", reader)
    if (branch == null) throw Util.missingProperty("branch", "branchCode", reader)
    if (suffix == null) throw Util.missingProperty("suffix", "suffix", reader)
    return PaymentRequestDto.ToDto.OneOffDto.AccountDto(accountNumber, bank, branch, suffix)
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.OneOffDto.AccountDto?) {
    // Null throws; wrap the adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumber)
    // Keys are written under their JSON names rather than the property names, so fromJson can read
    // the output back.
    writer.name("bankCode")
    stringAdapter.toJson(writer, value.bank)
    writer.name("branchCode")
    stringAdapter.toJson(writer, value.branch)
    writer.name("suffix")
    stringAdapter.toJson(writer, value.suffix)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.OneOffDto.AccountDto")
        .append(')')
  }
}
