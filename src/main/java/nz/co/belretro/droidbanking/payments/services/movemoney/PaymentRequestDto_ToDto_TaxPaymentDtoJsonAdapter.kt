/*
 * Maps a JSON object with payerName, ird, endPeriodDate and taxType onto a
 * PaymentRequestDto.ToDto.TaxPaymentDto and back. Three of the fields are required: two strings
 * and a nested TaxTypeDto, each read through an adapter from the Moshi instance. endPeriodDate may
 * be null. A bit mask records whether endPeriodDate appeared at all, and that decides between the
 * plain constructor and a cached reflective defaults constructor.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class PaymentRequestDto_ToDto_TaxPaymentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("payerName", "ird",
      "endPeriodDate", "taxType")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "payerName")

  /**
   * Typed as nullable, so a JSON null for endPeriodDate is stored rather than rejected.
   */
  private val endPeriodDateAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      "endPeriodDate")

  private val taxTypeAdapter: JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto> =
      moshi.adapter(PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto::class.java, emptySet(),
      "taxType")

  @Volatile
  private var constructor: Constructor<PaymentRequestDto.ToDto.TaxPaymentDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.TaxPaymentDto {
    var payerName: String? = null
    var ird: String? = null
    var endPeriodDate: String? = null
    var taxType: PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto? = null
    // Bit 2 stands for endPeriodDate; it starts set in -1 and is cleared only when that key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payerName = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("payerName", "payerName", reader)
        }
        1 -> {
          ird = stringAdapter.fromJson(reader) ?:
          throw unexpectedNull("ird", "ird", reader)
        }
        2 -> {
          endPeriodDate = endPeriodDateAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is kept as
          // null. Example: -1 and 0xFFFFFFFB gives -5.
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          taxType = taxTypeAdapter.fromJson(reader) ?:
          throw unexpectedNull("taxType", "taxType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to 0xFFFFFFFB only when endPeriodDate was present; the required fields are then
    // checked in the order payerName, ird, taxType.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      return PaymentRequestDto.ToDto.TaxPaymentDto(
          payerName = payerName ?: throw missingProperty("payerName", "payerName", reader),
          ird = ird ?: throw missingProperty("ird", "ird", reader),
          endPeriodDate = endPeriodDate,
          taxType = taxType ?: throw missingProperty("taxType", "taxType", reader)
      )
    } else {
      // Reached when endPeriodDate was absent; the constructor with a trailing Int mask and a
      // marker is fetched by reflection once and stored in the volatile field.
      val localConstructor: Constructor<PaymentRequestDto.ToDto.TaxPaymentDto> = this.constructor ?:
          PaymentRequestDto.ToDto.TaxPaymentDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructor = it
      }
      // With bit 2 still set, the defaults constructor supplies endPeriodDate's declared default
      // in place of the null passed here. A missing required field still throws before the call.
      return localConstructor.newInstance(
          payerName ?: throw missingProperty("payerName", "payerName", reader),
          ird ?: throw missingProperty("ird", "ird", reader),
          endPeriodDate,
          taxType ?: throw missingProperty("taxType", "taxType", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.TaxPaymentDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payerName")
    stringAdapter.toJson(writer, value.payerName)
    writer.name("ird")
    stringAdapter.toJson(writer, value.ird)
    writer.name("endPeriodDate")
    endPeriodDateAdapter.toJson(writer, value.endPeriodDate)
    writer.name("taxType")
    taxTypeAdapter.toJson(writer, value.taxType)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.TaxPaymentDto")
      .append(')') }
}
