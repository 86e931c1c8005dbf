/*
 * Maps OpenFundingAccount to and from a JSON object with one required key, "account", whose value
 * is handed to the AccountDto adapter obtained from Moshi. fromJson skips any other key and, after
 * the closing brace, constructs the object directly, since the class declares no defaults.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class OpenFundingAccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OpenFundingAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val accountAdapter: JsonAdapter<AccountDto> =
            moshi.adapter(AccountDto::class.java, emptySet(), "account")

    public override fun fromJson(reader: JsonReader): OpenFundingAccount {
        reader.beginObject()
        var account: AccountDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately. An absent key throws missingProperty after
                // endObject, and a repeated key keeps the last value.
                0 -> account = accountAdapter.fromJson(reader) ?: throw unexpectedNull("account",
                        "account", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OpenFundingAccount(
            account = account ?: throw missingProperty("account", "account", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: OpenFundingAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value.account)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the text length: 21 + 18 for OpenFundingAccount + 1.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OpenFundingAccount").append(')')
    }
}
