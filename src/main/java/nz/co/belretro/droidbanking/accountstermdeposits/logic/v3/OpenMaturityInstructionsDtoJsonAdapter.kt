package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenMaturityInstructionsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OpenMaturityInstructionsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("method", "payoutAccount")

    private val methodAdapter: JsonAdapter<OpenMaturityMethod> = moshi.adapter(
        OpenMaturityMethod::class.java,
        emptySet(),
        "method"
    )

    private val accountDtoAdapter: JsonAdapter<AccountDto> = moshi.adapter(
        AccountDto::class.java,
        emptySet(),
        "openAccount"
    )

    @Volatile
    private var cachedConstructor: Constructor<OpenMaturityInstructionsDto>? = null

    override fun toString(): String {
        return buildString(49) { append("GeneratedJsonAdapter(").append("OpenMaturityInstructionsDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): OpenMaturityInstructionsDto {
        reader.beginObject()
        var method: OpenMaturityMethod? = null
        var payoutAccount: AccountDto? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    method = methodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("method", "method", reader)
                }
                1 -> {
                    payoutAccount = accountDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffd.toInt()) {
            return OpenMaturityInstructionsDto(
                method ?: throw Util.missingProperty("method", "method", reader),
                payoutAccount
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: OpenMaturityInstructionsDto::class.java.getDeclaredConstructor(
                OpenMaturityMethod::class.java,
                AccountDto::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            if (method == null) {
                throw Util.missingProperty("method", "method", reader)
            } else {
                return localConstructor.newInstance(method, payoutAccount, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OpenMaturityInstructionsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("method")
        methodAdapter.toJson(writer, value.method)
        writer.name("payoutAccount")
        accountDtoAdapter.toJson(writer, value.openAccount)
        writer.endObject()
    }
}
