/*
 * Reads and writes PaymentRequestDto.RecurrenceDto as a JSON object holding one required string,
 * paymentFrequencyCode, and skips any other keys on read.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class PaymentRequestDto_RecurrenceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequestDto.RecurrenceDto>() {

    /**
     * selectName returns 0 for this single name and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("paymentFrequencyCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "paymentFrequencyCode")

    override fun fromJson(reader: JsonReader): PaymentRequestDto.RecurrenceDto {
        var paymentFrequencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull here, while a missing key reaches
                    // missingProperty after the loop; if the key repeats, the last value wins.
                    paymentFrequencyCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentFrequencyCode",
                        "paymentFrequencyCode", reader)
                }
            }
        }
        reader.endObject()
        // No parameter has a default, so the constructor is called directly, with no mask or
        // reflection.
        return PaymentRequestDto.RecurrenceDto(
                paymentFrequencyCode = paymentFrequencyCode ?: throw Util.missingProperty("paymentFrequencyCode",
                "paymentFrequencyCode", reader)
        )
    }

    /**
     * Null input throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.RecurrenceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentFrequencyCode")
        stringAdapter.toJson(writer, value_.paymentFrequencyCode)
        writer.endObject()
    }

    /**
     * Capacity 53 matches the built string's length: 21 + 31 + 1 characters.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("PaymentRequestDto.RecurrenceDto").append(')')
        }
}
