/*
 * Reads and writes PaymentRequestDto.ToDto, a JSON object with four optional, nullable entries
 * under the lower-case keys oneoff, billpayment, fundstransfer and taxpayment, each handled by its
 * own nested adapter. Reading clears one mask bit per key seen. A key given as JSON null still
 * clears its bit, so an explicit null overrides the property's default while an absent key keeps
 * it. If all four keys were read the plain constructor is called; otherwise a cached, reflectively
 * found defaults constructor receives the mask. Writing emits all four keys every time.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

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
   * The JSON spelling differs from the Kotlin property names (oneoff versus oneOff); the branch
   * indices in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneoff", "billpayment",
      "fundstransfer", "taxpayment")

  private val oneOffAdapter: JsonAdapter<PaymentRequestDto.ToDto.OneOffDto?> =
      moshi.adapter(PaymentRequestDto.ToDto.OneOffDto::class.java, emptySet(), "oneOff")

  private val billPaymentAdapter: JsonAdapter<PaymentRequestDto.ToDto.BillPaymentDto?> =
      moshi.adapter(PaymentRequestDto.ToDto.BillPaymentDto::class.java, emptySet(), "billPayment")

  private val fundsTransferAdapter: JsonAdapter<PaymentRequestDto.ToDto.FundsTransferDto?> =
      moshi.adapter(PaymentRequestDto.ToDto.FundsTransferDto::class.java, emptySet(),
          "fundsTransfer")

  private val taxPaymentAdapter: JsonAdapter<PaymentRequestDto.ToDto.TaxPaymentDto?> =
      moshi.adapter(PaymentRequestDto.ToDto.TaxPaymentDto::class.java, emptySet(), "taxPayment")

  @Volatile
  private var constructorRef: Constructor<PaymentRequestDto.ToDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto {
    var oneOff: PaymentRequestDto.ToDto.OneOffDto? = null
    var billPayment: PaymentRequestDto.ToDto.BillPaymentDto? = null
    var fundsTransfer: PaymentRequestDto.ToDto.FundsTransferDto? = null
    var taxPayment: PaymentRequestDto.ToDto.TaxPaymentDto? = null
    // Bits 0 to 3 map to oneOff, billPayment, fundsTransfer and taxPayment, in constructor order.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check: a JSON null is stored as is and still counts as supplied.
          oneOff = oneOffAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          billPayment = billPaymentAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          fundsTransfer = fundsTransferAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          taxPayment = taxPaymentAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are cleared. Example: {"fundstransfer":{...}} leaves
    // 0xfffffffb, so the else branch runs and the other three get their defaults; an empty object
    // leaves -1 and defaults all four.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaymentRequestDto.ToDto(
          oneOff = oneOff,
          billPayment = billPayment,
          fundsTransfer = fundsTransfer,
          taxPayment = taxPayment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (
          PaymentRequestDto.ToDto::class.java.getDeclaredConstructor(
              PaymentRequestDto.ToDto.OneOffDto::class.java,
              PaymentRequestDto.ToDto.BillPaymentDto::class.java,
              PaymentRequestDto.ToDto.FundsTransferDto::class.java,
              PaymentRequestDto.ToDto.TaxPaymentDto::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      ).also { this.constructorRef = it }
      // The mask decides which passed values are used: nulls for absent keys are replaced by
      // defaults, and the last null is the marker argument.
      localConstructor.newInstance(
          oneOff,
          billPayment,
          fundsTransfer,
          taxPayment,
          mask,
          null
      )
    }
  }

  /**
   * Writes each property under its lower-case key, passing null values to the nested adapters as
   * well.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.ToDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oneoff")
    oneOffAdapter.toJson(writer, value_.oneOff)
    writer.name("billpayment")
    billPaymentAdapter.toJson(writer, value_.billPayment)
    writer.name("fundstransfer")
    fundsTransferAdapter.toJson(writer, value_.fundsTransfer)
    writer.name("taxpayment")
    taxPaymentAdapter.toJson(writer, value_.taxPayment)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto").append(')') }
}
