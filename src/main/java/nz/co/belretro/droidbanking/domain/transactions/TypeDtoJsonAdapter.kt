/*
 * Reads and writes TypeDto as a JSON object with Moshi. fromJson collects code and description in
 * any key order and tracks in a bit mask whether description appeared. It then builds the object
 * either directly or through a cached constructor that applies the description default. toJson
 * always writes both keys.
 */
package nz.co.belretro.droidbanking.domain.transactions

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TypeDto>() {
    private val options = JsonReader.Options.of("code", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    // Cached synthetic constructor that applies the default for an absent description
    @Volatile
    private var constructorRef: Constructor<TypeDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TypeDto)"

    override fun fromJson(reader: JsonReader): TypeDto {
        // Bit 1 stands for description and is cleared when that key is read; code has no default,
        // so its bit is never touched.
        var mask0 = -1
        var code: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null code throws here; an absent code throws after the loop.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // A present key with a JSON null still clears the bit, so null is passed as
                    // given rather than defaulted.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys other than code and description are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is 0xfffffffd, meaning description appeared, so the plain constructor is enough.
        return if (mask0 == -3) {
            TypeDto(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                description = description,
            )
        } else {
            // When description is absent the mask stays -1, and the default-applying constructor
            // receives it so that description takes its default; the constructor lookup is cached
            // after first use.
            val localConstructor: Constructor<TypeDto> = this.constructorRef
                ?: TypeDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                description,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws on a null value, and writes a null description as an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TypeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("code")
            stringAdapter.toJson(writer, value_.code)
            name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            endObject()
        }
    }
}
