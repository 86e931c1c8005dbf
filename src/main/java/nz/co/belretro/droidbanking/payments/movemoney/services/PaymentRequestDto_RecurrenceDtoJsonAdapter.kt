package nz.co.belretro.droidbanking.payments.movemoney.services

import jb.d0_2
import jb.h0_2
import jb.u_2
import jb.z_2
import com.squareup.moshi.internal.Util
class PaymentRequestDto_RecurrenceDtoJsonAdapter(
    moshi: h0_2
) : u_2<PaymentRequestDto.RecurrenceDto>() {

    private val options: z_2.a_2 =
        z_2.a_2.a("paymentFrequencyCode")

    private val stringAdapter: u_2<String> = moshi.c(String::class.java,
        emptySet(), "paymentFrequencyCode")

    /**
     * paymentFrequencyCode is required: an explicit null throws while reading, and an absent key
     * throws when the object is built.
     */
    override fun b(reader: z_2): PaymentRequestDto.RecurrenceDto {
        var paymentFrequencyCode: String? = null
        reader.b()
        while (reader.g()) {
            when (reader.I(options)) {
                -1 -> {
                    reader.M()
                    reader.O()
                }
                0 -> {
                    paymentFrequencyCode =
                        stringAdapter.b(reader) ?: throw Util.unexpectedNull("paymentFrequencyCode",
                        "paymentFrequencyCode", reader)
                }
            }
        }
        reader.f()
        return PaymentRequestDto.RecurrenceDto(
                paymentFrequencyCode = paymentFrequencyCode ?: throw Util.missingProperty("paymentFrequencyCode",
                "paymentFrequencyCode", reader)
        )
    }

    override fun f(writer: d0_2, value_: PaymentRequestDto.RecurrenceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.h("paymentFrequencyCode")
        stringAdapter.f(writer, value_.paymentFrequencyCode)
        writer.g()
    }

    /**
     * 53 is the exact length: 21 + 31 for "PaymentRequestDto.RecurrenceDto" + 1.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("PaymentRequestDto.RecurrenceDto").append(')')
        }
}
