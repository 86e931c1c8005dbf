/*
 * Converts between JSON objects and PaymentResponseDto.StatusDto, whose three String properties
 * all pass through one non-null String adapter. fromJson rejects explicit nulls and clears one bit
 * of mask for each property seen. After the loop, a mask with all three bits cleared calls the
 * constructor directly. Otherwise a cached reflective defaults constructor receives the mask, so
 * missing properties take their defaults. toJson writes code, description and level in that order.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class PaymentResponseDto_StatusDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponseDto.StatusDto>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("code", "description", "level")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    @Volatile
    @JvmField
    var constructorRef: Constructor<PaymentResponseDto.StatusDto>? = null

    override fun fromJson(reader: JsonReader): PaymentResponseDto.StatusDto {
        var code: String? = null
        var description: String? = null
        var level: String? = null
        reader.beginObject()
        // Tracks which properties with defaults were present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw unexpectedNull("code", "code", reader)
                    }
                    // Bit 0 for code, then bit 1 (-3) for description and bit 2 (-5) for level;
                    // with all three present, -1 and -2 and -3 and -5 gives -8.
                    mask = mask and -2
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw unexpectedNull("description", "description", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    level = stringAdapter.fromJson(reader)
                    if (level == null) {
                        throw unexpectedNull("level", "level", reader)
                    }
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // Only -8 means every key was read; for example, code alone leaves -2 with bits 1 and 2
        // still set, so description and level use their defaults.
        return if (mask == -8) {
            // The casts hold because reaching -8 requires each value to have passed its null
            // check.
            PaymentResponseDto.StatusDto(
                code = code as String,
                description = description as String,
                level = level as String
            )
        } else {
            val localConstructor = constructorRef ?:
                PaymentResponseDto.StatusDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // Unseen properties are passed as null; their set bits tell the constructor to ignore
            // those arguments.
            localConstructor.newInstance(
                code, description, level, mask, /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResponseDto.StatusDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: 21 for the prefix, 28 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PaymentResponseDto.StatusDto")
        append(')')
    }

}
