/*
 * Reads and writes a SelfLinks object as a JSON object with a single required key, self, whose
 * Link value is converted by the Link adapter from Moshi. Unknown keys are skipped when reading,
 * and writing always emits exactly the self key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Link
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.SelfLinks

class Accounts_AccountDetail_SelfLinksJsonAdapter(moshi: Moshi) : JsonAdapter<SelfLinks>() {
    val options: JsonReader.Options = JsonReader.Options.of("self")
    val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SelfLinks {
        var self: Link? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"self": null} fails here through unexpectedNull, while {} never enters this
                // branch and fails later in missingProperty.
                0 -> self = linkAdapter.fromJson(reader) ?: throw unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping consumes the entire value, nested structures included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building waits until the object is fully read, so an unknown key placed after self is
        // still consumed before this check.
        return SelfLinks(
                self = self ?: throw missingProperty("self", "self", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SelfLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 equals the label length: 21 characters of prefix, 32 of model name
        // and 1 parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.SelfLinks").append(')')
        }
    }
}
