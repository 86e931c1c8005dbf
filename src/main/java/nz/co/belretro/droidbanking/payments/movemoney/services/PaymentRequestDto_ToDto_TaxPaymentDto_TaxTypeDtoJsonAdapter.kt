/*
 * Converts the tax type value (description, code and period) to and from a JSON object with Moshi.
 * fromJson accepts the three names in any order, reads each with one shared String adapter, and
 * rejects an explicit null at once. After the object closes it rejects any name that never
 * appeared. toJson always writes the three names in a fixed order, and unknown input names are
 * skipped rather than treated as errors.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * GENERATED CODE.
 */
class PaymentRequestDto_ToDto_TaxPaymentDto_TaxTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto>() {
  /**
   * The position of each name here is the index that selectName returns, so reordering this list
   * means changing the branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taxTypeDescription", "taxTypeCode", "taxTypePeriod")

  /**
   * All three properties are non-null strings, so one adapter serves them all; the property name
   * is passed only for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "taxTypeDescription")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto {
    reader.beginObject()
    // These locals start as null so the checks after the loop can tell a missing key apart from a
    // present one; a key that appears twice keeps its last value.
    var taxTypeDescription: String? = null
    var taxTypeCode: String? = null
    var taxTypePeriod: String? = null
    while (reader.hasNext()) {
      // selectName returns 0 to 2 for the listed names and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          taxTypeDescription = stringAdapter.fromJson(reader)
          // This check catches an explicit JSON null, reported as unexpectedNull, which is
          // separate from the missingProperty error raised when the key is absent.
          if (taxTypeDescription == null) {
            throw Util.unexpectedNull("taxTypeDescription", "taxTypeDescription", reader)
          }
        }

        1 -> {
          taxTypeCode = stringAdapter.fromJson(reader)
          if (taxTypeCode == null) {
            throw Util.unexpectedNull("taxTypeCode", "taxTypeCode", reader)
          }
        }

        2 -> {
          taxTypePeriod = stringAdapter.fromJson(reader)
          if (taxTypePeriod == null) {
            throw Util.unexpectedNull("taxTypePeriod", "taxTypePeriod", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the reader is left at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order description, code, period, and only the first failure is
    // reported; for example, {"taxTypeCode":"X"} fails on taxTypeDescription.
    if (taxTypeDescription == null) {
      throw Util.missingProperty("taxTypeDescription", "taxTypeDescription", reader)
    }
    if (taxTypeCode == null) {
      throw Util.missingProperty("taxTypeCode", "taxTypeCode", reader)
    }
    if (taxTypePeriod == null) {
      throw Util.missingProperty("taxTypePeriod", "taxTypePeriod", reader)
    }
    return PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto(taxTypeDescription, taxTypeCode,
        taxTypePeriod)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto?) {
    // A null value is refused here; a caller that must write null has to use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is fixed, whatever order the object was originally read in.
    writer.beginObject()
    writer.name("taxTypeDescription")
    stringAdapter.toJson(writer, value_.taxTypeDescription)
    writer.name("taxTypeCode")
    stringAdapter.toJson(writer, value_.taxTypeCode)
    writer.name("taxTypePeriod")
    stringAdapter.toJson(writer, value_.taxTypePeriod)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto)"
}
