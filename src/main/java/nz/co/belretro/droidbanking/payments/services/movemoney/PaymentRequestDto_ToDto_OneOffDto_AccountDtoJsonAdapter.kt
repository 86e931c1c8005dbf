/*
 * Reads a JSON object with four string keys into a PaymentRequestDto.ToDto.OneOffDto.AccountDto
 * and writes the same four keys back. One string adapter from the Moshi instance serves every
 * field. The JSON names bankCode and branchCode map to the properties bank and branch, and all
 * four fields are required.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
class PaymentRequestDto_ToDto_OneOffDto_AccountDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRequestDto.ToDto.OneOffDto.AccountDto>() {

  /**
   * The order here must match the when branches in fromJson, because selectName returns these
   * positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "bankCode",
      "branchCode", "suffix")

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
        // A JSON null for any field throws unexpectedNull, naming the property first and the JSON
        // key second; a repeated key keeps its last value.
        0 -> {
          accountNumber = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("accountNumber", "accountNumber", reader)
        }
        1 -> {
          bank = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("bank", "bankCode", reader)
        }
        2 -> {
          branch = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("branch", "branchCode", reader)
        }
        3 -> {
          suffix = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("suffix", "suffix", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, so extra keys do not fail
          // the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so with both bankCode and suffix absent the
    // error names bank.
    return PaymentRequestDto.ToDto.OneOffDto.AccountDto(
        accountNumber = accountNumber ?: throw missingProperty("accountNumber", "accountNumber",
            reader),
        bank = bank ?: throw missingProperty("bank", "bankCode", reader),
        branch = branch ?: throw missingProperty("branch", "branchCode", reader),
        suffix = suffix ?: throw missingProperty("suffix", "suffix", reader)
    )
  }

  /**
   * Writes the keys in a fixed order under their JSON names, not the property names, so the output
   * reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.OneOffDto.AccountDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumber)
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
      .append(')') }
}
