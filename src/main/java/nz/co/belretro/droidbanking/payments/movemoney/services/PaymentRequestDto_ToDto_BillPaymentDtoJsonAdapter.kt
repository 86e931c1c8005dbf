/*
 * Reads and writes PaymentRequestDto.ToDto.BillPaymentDto as a one-key JSON object whose "dalnoto"
 * string maps to the property of the same name, using one String adapter from Moshi in both
 * directions.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentRequestDto_ToDto_BillPaymentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto.BillPaymentDto>() {
  /**
   * Index 0 is the only name selectName can match here; every other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dalnoto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dalnoto")

  /**
   * "dalnoto" is required. Unknown keys are skipped, and if "dalnoto" repeats, the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.BillPaymentDto {
    var dalnoto: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dalnoto = stringAdapter.fromJson(reader)
          // A JSON null fails here at once with the reader's path, rather than waiting for the
          // missing-key check after the loop.
          if (dalnoto == null) {
            throw Util.unexpectedNull("dalnoto", "dalnoto", reader)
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
    // This is reached when the key never appeared, and it smart-casts dalnoto to String for the
    // constructor call.
    if (dalnoto == null) throw Util.missingProperty("dalnoto", "dalnoto", reader)
    return PaymentRequestDto.ToDto.BillPaymentDto(dalnoto)
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.BillPaymentDto?) {
    // Null input throws rather than writing JSON null, so callers that need null must wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dalnoto")
    stringAdapter.toJson(writer, value.dalnoto)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.BillPaymentDto").append(')')
  }
}
