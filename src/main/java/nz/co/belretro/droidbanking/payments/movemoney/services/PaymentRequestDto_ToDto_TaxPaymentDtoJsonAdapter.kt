/*
 * Converts PaymentRequestDto.ToDto.TaxPaymentDto to and from a JSON object with required strings
 * "payerName" and "ird", a required "taxType" object decoded by the TaxTypeDto adapter from Moshi,
 * and an optional, nullable "endPeriodDate". fromJson tracks only endPeriodDate in a bit mask.
 * When endPeriodDate is absent, it builds the object through a reflective defaults constructor
 * cached in constructorRef. The String adapter named payerNameAdapter serves both payerName and
 * ird, in both directions.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestDto_ToDto_TaxPaymentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payerName", "ird",
      "endPeriodDate", "taxType")

  private val payerNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payerName")

  private val endPeriodDateAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "endPeriodDate")

  private val taxTypeAdapter: JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto> =
      moshi.adapter(PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto::class.java, emptySet(),
      "taxType")

  /**
   * This is looked up on the first object that lacks endPeriodDate and reused afterwards; volatile
   * makes the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentRequestDto.ToDto.TaxPaymentDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.TaxPaymentDto {
    // All bits are set at the start, and only bit 2 (value 4), which stands for endPeriodDate, is
    // ever cleared.
    var mask = -1
    var payerName: String? = null
    var ird: String? = null
    var endPeriodDate: String? = null
    var taxType: PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payerName = payerNameAdapter.fromJson(reader)
          if (payerName == null) {
            throw Util.unexpectedNull("payerName", "payerName", reader)
          }
        }
        1 -> {
          // ird is decoded with the same String adapter as payerName.
          ird = payerNameAdapter.fromJson(reader)
          if (ird == null) {
            throw Util.unexpectedNull("ird", "ird", reader)
          }
        }
        2 -> {
          // There is no null check here, so a JSON null is kept and still clears the bit: an
          // explicit null overrides the default, while an absent key does not.
          endPeriodDate = endPeriodDateAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          taxType = taxTypeAdapter.fromJson(reader)
          if (taxType == null) {
            throw Util.unexpectedNull("taxType", "taxType", reader)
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
    // 0xfffffffb is -1 with bit 2 cleared, meaning endPeriodDate appeared, even as null. Example:
    // an object with payerName, ird and taxType but no endPeriodDate leaves the mask at -1 and
    // takes the else branch.
    if (mask == 0xfffffffb.toInt()) {
      // The three required values are checked in parameter order, and the first one missing is the
      // one reported.
      if (payerName == null) throw Util.missingProperty("payerName", "payerName", reader)
      if (ird == null) throw Util.missingProperty("ird", "ird", reader)
      if (taxType == null) throw Util.missingProperty("taxType", "taxType", reader)
      return PaymentRequestDto.ToDto.TaxPaymentDto(payerName, ird, endPeriodDate, taxType)
    } else {
      // The defaults constructor gets all four values, the mask and a null marker. Because bit 2
      // is set, it uses endPeriodDate's declared default instead of the null passed.
      val localConstructor: Constructor<PaymentRequestDto.ToDto.TaxPaymentDto> =
          this.constructorRef ?:
          PaymentRequestDto.ToDto.TaxPaymentDto::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          PaymentRequestDto.ToDto.TaxPaymentDto.TaxTypeDto::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Required values are checked inline in argument order, so a missing payerName is reported
      // before ird or taxType.
      return localConstructor.newInstance(
          payerName ?: throw Util.missingProperty("payerName", "payerName", reader),
          ird ?: throw Util.missingProperty("ird", "ird", reader),
          endPeriodDate,
          taxType ?: throw Util.missingProperty("taxType", "taxType", reader),
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.TaxPaymentDto?) {
    // Null throws; wrap the adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payerName")
    payerNameAdapter.toJson(writer, value.payerName)
    writer.name("ird")
    // ird is written with payerNameAdapter as well, matching how fromJson reads it.
    payerNameAdapter.toJson(writer, value.ird)
    writer.name("endPeriodDate")
    endPeriodDateAdapter.toJson(writer, value.endPeriodDate)
    writer.name("taxType")
    taxTypeAdapter.toJson(writer, value.taxType)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.TaxPaymentDto").append(')')
  }
}
