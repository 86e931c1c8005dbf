/*
 * Reads and writes a Source object as a JSON object with three required keys: type, id and _links.
 * Each value goes through its own adapter from Moshi. _links is handled by the SelfLinks adapter,
 * so its nested link is parsed in turn by that adapter. Reading accepts the keys in any order,
 * skips unknown ones, and fails if any of the three is null or absent; writing emits all three in
 * a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.SelfLinks
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Source
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.SourceType

class Accounts_AccountDetail_SourceJsonAdapter(moshi: Moshi) : JsonAdapter<Source>() {
    /**
     * The JSON key is _links while the model property is links; index 2 in this list ties that key
     * to the links branch below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "id", "_links")
    val sourceTypeAdapter: JsonAdapter<SourceType> = moshi.adapter(SourceType::class.java, emptySet(), "type")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val selfLinksAdapter: JsonAdapter<SelfLinks> = moshi.adapter(SelfLinks::class.java, emptySet(), "links")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Source {
        var type: SourceType? = null
        var id: String? = null
        var links: SelfLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = sourceTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // The error for this field carries both names, the property links and the JSON key
                // _links, so the message matches what appears in the payload.
                2 -> links = selfLinksAdapter.fromJson(reader) ?: throw unexpectedNull("links", "_links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is discarded whole, so its contents are never
                    // checked.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order type, id, links, so an empty object is reported as missing
        // type.
        return Source(
                type = type ?: throw missingProperty("type", "type", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                links = links ?: throw missingProperty("links", "_links", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Source?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        sourceTypeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        // Writing uses the underscored key, so the output matches the key that fromJson expects.
        writer.name("_links")
        selfLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 51 is the label length: 21 plus 29 plus 1 characters.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.Source").append(')')
        }
    }
}
