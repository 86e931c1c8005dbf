package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [AccountDto].
 *
 * @see AccountDto
 */
class AccountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId", "accountName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "accountId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "accountName"
    )

    @Volatile private var constructorRef: Constructor<AccountDto>? = null

    override fun fromJson(reader: JsonReader): AccountDto {
        var accountId: String? = null
        var mask0 = -1
        var accountName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accountId", "accountId", reader)
                1 -> {
                    // This branch is testing a nullable accountName, so just use it as-is
                    accountName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFD.toInt()) {
            // accountName was read, so no default has to be applied
            return AccountDto(
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                accountName = accountName
            )
        } else {
            val constructor = constructorRef ?:
                AccountDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return constructor.newInstance(accountId ?: throw Util.missingProperty("accountId",
                "accountId", reader), accountName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value_.accountName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountDto)"
}
