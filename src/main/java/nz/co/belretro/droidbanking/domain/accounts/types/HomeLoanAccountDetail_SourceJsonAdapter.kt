/*
 * Converts the `HomeLoanAccountDetail.Source` value to and from a JSON object with the keys
 * `type`, `id` and `_links` using Moshi's streaming reader and writer. Three adapters are looked
 * up from the supplied Moshi once, when the adapter is built. `fromJson` fills one local per key
 * in a single pass over the object and then builds the value, so all three keys must be present
 * and non-null. `toJson` writes the same keys in a fixed order through the same adapters, so a
 * value written here can be read back here.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.ui.tooling.buildStringOfCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeLoanAccountDetail_SourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.Source>() {

    /**
     * The position of each key here is the index `selectName` returns, so the branches 0, 1 and 2
     * in `fromJson` depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "_links"
    )

    private val sourceTypeAdapter: JsonAdapter<HomeLoanAccountDetail.SourceType> =
        moshi.adapter(
            HomeLoanAccountDetail.SourceType::class.java,
            emptySet(), "type"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )

    private val selfLinksAdapter: JsonAdapter<HomeLoanAccountDetail.SelfLinks> =
        moshi.adapter(
            HomeLoanAccountDetail.SelfLinks::class.java,
            emptySet(), "links"
        )

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Source {
        var type: HomeLoanAccountDetail.SourceType? = null
        var id: String? = null
        var links: HomeLoanAccountDetail.SelfLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` returns -1 for a key not in `options` and leaves that name unread, so
            // it is skipped first and then its value, which ignores unknown keys.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key fails at once. If a key repeats, its last value
                    // wins because each pass overwrites the local.
                    type =
                        this.sourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type", reader
                        )
                }
                1 -> {
                    id =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id", reader
                        )
                }
                2 -> {
                    links =
                        this.selfLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "links",
                            "_links", reader
                        )
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here after the whole object is
        // read. For example, `{"type":…,"id":"a"}` throws `missingProperty` for `links`, reported
        // under the JSON name `_links`.
        return HomeLoanAccountDetail.Source(
            type ?: throw Util.missingProperty("type", "type", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            links ?: throw Util.missingProperty("links", "_links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeLoanAccountDetail.Source?) {
        // This adapter only writes non-null values. Nullable fields must use the adapter wrapped
        // with `.nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.sourceTypeAdapter.toJson(writer, value.type)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("_links")
        this.selfLinksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String {
        return buildStringOfCapacity(50, "GeneratedJsonAdapter(HomeLoanAccountDetail.Source)", "toString(...)")
    }

}
