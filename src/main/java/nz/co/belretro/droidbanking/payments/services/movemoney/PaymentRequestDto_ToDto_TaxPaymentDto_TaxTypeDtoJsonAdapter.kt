/*
 * Reads and writes PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto as a JSON object of three
 * required strings: taxTypeDescription, taxTypeCode and taxTypePeriod. One string adapter from the
 * Moshi instance handles all three. The JSON keys match the property names one to one, and no mask
 * or defaults constructor is used, so every field must be present and non-null.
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
class PaymentRequestDto_ToDto_TaxPaymentDto_TaxTypeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto>() {

  /**
   * selectName returns these positions, 0 to 2, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taxTypeDescription",
      "taxTypeCode", "taxTypePeriod")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "taxTypeDescription")

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto {
    var taxTypeDescription: String? = null
    var taxTypeCode: String? = null
    var taxTypePeriod: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected at once here; a key given twice keeps the later value.
        0 -> {
          taxTypeDescription = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("taxTypeDescription", "taxTypeDescription", reader)
        }
        1 -> {
          taxTypeCode = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("taxTypeCode", "taxTypeCode", reader)
        }
        2 -> {
          taxTypePeriod = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("taxTypePeriod", "taxTypePeriod", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key outside the three known ones is skipped along with its whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported one at a time, in the order description, code, period, and only
    // after the whole object has been consumed.
    return PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto(
        taxTypeDescription = taxTypeDescription ?: throw missingProperty("taxTypeDescription",
            "taxTypeDescription", reader),
        taxTypeCode = taxTypeCode ?: throw missingProperty("taxTypeCode", "taxTypeCode", reader),
        taxTypePeriod = taxTypePeriod ?: throw missingProperty("taxTypePeriod", "taxTypePeriod",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto?)
      {
    // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() where
    // nullable values must be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("taxTypeDescription")
    stringAdapter.toJson(writer, value.taxTypeDescription)
    writer.name("taxTypeCode")
    stringAdapter.toJson(writer, value.taxTypeCode)
    writer.name("taxTypePeriod")
    stringAdapter.toJson(writer, value.taxTypePeriod)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto")
      .append(')') }
}
