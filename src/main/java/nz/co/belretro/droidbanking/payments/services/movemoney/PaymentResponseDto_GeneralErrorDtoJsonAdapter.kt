/*
 * Converts between JSON objects and PaymentResponseDto.GeneralErrorDto, using one nullable String
 * adapter for both fields. Neither property is tracked for presence, so fromJson always calls the
 * constructor directly, and an absent key leaves its property null.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

@StabilityInferred(parameters = 0)
class PaymentResponseDto_GeneralErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponseDto.GeneralErrorDto>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorDescription")

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): PaymentResponseDto.GeneralErrorDto {
        var errorCode: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is errorCode and 1 is errorDescription; -1 marks an unknown name, which is skipped
            // together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check: an explicit JSON null is stored just like an absent key.
                0 -> errorCode = stringAdapter.fromJson(reader)
                1 -> errorDescription = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PaymentResponseDto.GeneralErrorDto(
            errorCode = errorCode,
            errorDescription = errorDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResponseDto.GeneralErrorDto?) {
        // Throws instead of writing null; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorDescription")
        stringAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }

    /**
     * Capacity 56 is the exact length: 21 for the prefix, 34 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PaymentResponseDto.GeneralErrorDto")
        append(')')
    }
}
