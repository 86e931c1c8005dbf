/*
 * Reads and writes Accounts.AccountDetail.Product as a JSON object with required string keys
 * "code" and "description" and an optional "_links" entry. One String adapter serves both text
 * fields, and a second adapter handles the links; both are obtained from Moshi when this adapter
 * is built. The JSON key "_links" maps to the links property in both directions.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class `Accounts_AccountDetail_ProductJsonAdapter`(moshi: Moshi) : JsonAdapter<Accounts.AccountDetail.Product>() {

    public override fun fromJson(reader: JsonReader):
            Accounts.AccountDetail.Product? {
        var code__: String? = null
        var description__: String? = null
        var links__: Accounts.AccountDetail.SelfLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )
                1 -> description__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )
                // Unlike the two strings, links accepts a null from its adapter. It stays null if
                // "_links" is absent, so it is never checked with missingProperty.
                2 -> links__ = linksAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Accounts.AccountDetail.Product(
            code = code__ ?: throw Util.missingProperty("code", "code", reader),
            description = description__ ?: throw Util.missingProperty("description", "description", reader),
            links = links__
        )
    }

    public override fun toJson(writer: JsonWriter, value_:
    Accounts.AccountDetail.Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        // "_links" is written even when links is null, leaving linksAdapter to decide how the null
        // is encoded.
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    /**
     * Capacity 52 is 21 for the prefix, 30 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Product").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "_links")

    /**
     * The "code" label given at lookup does not tie this adapter to one field. Both code and
     * description are read and written through it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "code",)

    private val linksAdapter: JsonAdapter<Accounts.AccountDetail.SelfLinks> =
        moshi.adapter<Accounts.AccountDetail.SelfLinks>(
            Accounts.AccountDetail.SelfLinks::class.java, emptySet(), "links",)
}
