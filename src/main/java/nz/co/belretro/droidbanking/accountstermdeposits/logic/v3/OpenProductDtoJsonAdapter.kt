package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenProductDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OpenProductDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "description",
        "termDepositType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    @Volatile
    private var cachedConstructor: Constructor<OpenProductDto>? = null

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(").append("OpenProductDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): OpenProductDto {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        var termDepositType: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    termDepositType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("termDepositType", "termDepositType", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff9.toInt()) {
            return OpenProductDto(
                code ?: throw Util.missingProperty("code", "code", reader),
                description as String,
                termDepositType as String
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorLocal =
                cachedConstructor ?: OpenProductDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            if (code == null) {
                throw Util.missingProperty("code", "code", reader)
            } else {
                return constructorLocal.newInstance(code, description, termDepositType, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OpenProductDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("termDepositType")
        stringAdapter.toJson(writer, value.termDepositType)
        writer.endObject()
    }
}
