/*
 * Converts between JSON objects and PaymentRequestDto.ToDto, a holder for four payment variants.
 * Each of the keys "oneoff", "billpayment", "fundstransfer" and "taxpayment" is handed to the
 * adapter for its nested type, obtained from the Moshi instance at construction. fromJson records
 * which keys appeared in a bit mask and uses it to choose between the plain constructor and a
 * reflective defaults constructor cached in constructorRef. toJson writes all four keys in a fixed
 * order whatever their values.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestDto_ToDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto>() {
  /**
   * The key order fixes the index that selectName returns: 0 for oneoff, 1 for billpayment, 2 for
   * fundstransfer and 3 for taxpayment, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneoff", "billpayment",
      "fundstransfer", "taxpayment")

  private val oneOffDtoAdapter: JsonAdapter<PaymentRequestDto.ToDto.OneOffDto> = moshi.adapter(
      PaymentRequestDto.ToDto.OneOffDto::class.java, emptySet(), "oneOff")

  private val billPaymentDtoAdapter: JsonAdapter<PaymentRequestDto.ToDto.BillPaymentDto> =
      moshi.adapter(PaymentRequestDto.ToDto.BillPaymentDto::class.java, emptySet(), "billPayment")

  private val fundsTransferDtoAdapter: JsonAdapter<PaymentRequestDto.ToDto.FundsTransferDto> =
      moshi.adapter(PaymentRequestDto.ToDto.FundsTransferDto::class.java, emptySet(),
      "fundsTransfer")

  private val taxPaymentDtoAdapter: JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto> =
      moshi.adapter(PaymentRequestDto.ToDto.TaxPaymentDto::class.java, emptySet(), "taxPayment")

  /**
   * This is looked up lazily on the first object that lacks a key. Threads racing may each look it
   * up, and volatile makes a stored reference visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentRequestDto.ToDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto {
    var oneOff: PaymentRequestDto.ToDto.OneOffDto? = null
    var billPayment: PaymentRequestDto.ToDto.BillPaymentDto? = null
    var fundsTransfer: PaymentRequestDto.ToDto.FundsTransferDto? = null
    var taxPayment: PaymentRequestDto.ToDto.TaxPaymentDto? = null
    // All bits start set, and each key read clears its bit, so a bit still set marks a parameter
    // that takes its declared default. No null check follows these reads, so a JSON null is stored
    // as null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          oneOff = oneOffDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          billPayment = billPaymentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          fundsTransfer = fundsTransferDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          taxPayment = taxPaymentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four keys are seen, only bits 0-3 are cleared, giving 0xfffffff0. Example: with
    // only oneoff and taxpayment present the mask is 0xfffffff6, so bits 1 and 2 stay set and the
    // defaults path fills billPayment and fundsTransfer.
    if (mask0 == 0xfffffff0.toInt()) {
      return PaymentRequestDto.ToDto(oneOff, billPayment, fundsTransfer, taxPayment)
    } else {
      // The defaults constructor takes the four values, the mask and a marker argument passed as
      // null; values passed for parameters whose bit is set are replaced by their defaults.
      val localConstructor: Constructor<PaymentRequestDto.ToDto> = this.constructorRef ?:
          PaymentRequestDto.ToDto::class.java.getDeclaredConstructor(
          PaymentRequestDto.ToDto.OneOffDto::class.java,
          PaymentRequestDto.ToDto.BillPaymentDto::class.java,
          PaymentRequestDto.ToDto.FundsTransferDto::class.java,
          PaymentRequestDto.ToDto.TaxPaymentDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(oneOff, billPayment, fundsTransfer, taxPayment,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oneoff")
    oneOffDtoAdapter.toJson(writer, value.oneOff)
    writer.name("billpayment")
    billPaymentDtoAdapter.toJson(writer, value.billPayment)
    writer.name("fundstransfer")
    fundsTransferDtoAdapter.toJson(writer, value.fundsTransfer)
    writer.name("taxpayment")
    taxPaymentDtoAdapter.toJson(writer, value.taxPayment)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto").append(')')
  }
}
