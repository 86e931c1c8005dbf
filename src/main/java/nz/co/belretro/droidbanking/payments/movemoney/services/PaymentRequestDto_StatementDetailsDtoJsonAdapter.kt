/*
 * Reads and writes PaymentRequestDto.StatementDetailsDto as a JSON object of three strings, each
 * of which may be omitted so that the class's default applies. fromJson records in a bit mask
 * which keys it saw. It uses that mask to choose between the plain constructor and a reflected
 * defaults constructor, cached in constructorRef.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
class PaymentRequestDto_StatementDetailsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequestDto.StatementDetailsDto>() {

    /**
     * This order gives selectName indices 0, 1 and 2, which map to the mask bit values 1, 2 and 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("particulars", "code", "reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "particulars")

    @Volatile
    private var constructorRef: Constructor<PaymentRequestDto.StatementDetailsDto>? = null

    override fun fromJson(reader: JsonReader): PaymentRequestDto.StatementDetailsDto {
        var particulars: String? = null
        var code: String? = null
        var reference: String? = null
        // -1 sets every bit, marking all three parameters as not yet supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected rather than treated as absent, so it never
                    // falls back to the default.
                    particulars =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("particulars", "particulars",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
                        "reference", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bit values 1, 2 and 4 cleared, reached only when all three keys
        // were read; the casts then apply to values already checked non-null.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentRequestDto.StatementDetailsDto(
                    particulars = particulars as String,
                    code = code as String,
                    reference = reference as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    PaymentRequestDto.StatementDetailsDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Example: with only "code" present, mask0 is 0xFFFFFFFD, so particulars and reference
            // are passed as null and replaced by their defaults; an empty object leaves mask0 at
            // -1 and all three defaults apply.
            localConstructor.newInstance(
                    particulars,
                    code,
                    reference,
                    mask0,
            null
            )
        }
    }

    /**
     * Writes all three keys whatever their values; null input throws instead.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentRequestDto.StatementDetailsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("particulars")
        stringAdapter.toJson(writer, value_.particulars)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }

    /**
     * Capacity 59 is the built string's length: 21 + 37 + 1 characters.
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("PaymentRequestDto.StatementDetailsDto").append(')')
        }
}
