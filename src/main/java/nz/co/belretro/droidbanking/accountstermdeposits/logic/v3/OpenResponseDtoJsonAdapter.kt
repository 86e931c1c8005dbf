package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OpenResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accountId"
    )

    @Volatile
    private var cachedConstructor: Constructor<OpenResponseDto>? = null

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("OpenResponseDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): OpenResponseDto {
        reader.beginObject()
        var accountId: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                    mask0 = mask0 and (1).inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == (1).inv()) {
            return OpenResponseDto(accountId as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorLocal = cachedConstructor
                ?: OpenResponseDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            return constructorLocal.newInstance(accountId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OpenResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.endObject()
    }
}
