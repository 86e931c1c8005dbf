/*
 * Reads and writes PaymentRequestDto.ToDto.BillPaymentDto as a JSON object whose one required
 * string key, dalnoto, maps to the property of the same name. Unknown keys are skipped, a JSON
 * null fails with unexpectedNull, and a missing key fails with missingProperty. Writing emits that
 * single key.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentRequestDto_ToDto_BillPaymentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto.BillPaymentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dalnoto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dalnoto")

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.BillPaymentDto {
    var dalnoto: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dalnoto = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dalnoto", "dalnoto", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so a missing key is reported once the whole object has been
    // consumed.
    return PaymentRequestDto.ToDto.BillPaymentDto(
        dalnoto = dalnoto ?: throw Util.missingProperty("dalnoto", "dalnoto", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.ToDto.BillPaymentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dalnoto")
    stringAdapter.toJson(writer, value_.dalnoto)
    writer.endObject()
  }

  /**
   * 60 is only the initial builder capacity for the returned description string.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.BillPaymentDto").append(')')
      } }
