/*
 * Converts between JSON objects and Exclusion values with Moshi, giving both string fields to one
 * shared String adapter. Reading walks the object once and matches each name against a prebuilt
 * option list. It builds the Exclusion only after the closing brace, so a missing or null field
 * fails with a Moshi error that names it.
 */
package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExclusionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Exclusion>() {
    /**
     * The index order here is what selectName returns: 0 for code and 1 for description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun fromJson(reader: JsonReader): Exclusion {
        var code: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1 and is skipped with its value, so extra JSON fields are
            // ignored, while a repeated name overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)

                1 -> description =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Exclusion(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null, and both fields are always
     * written, code first.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Exclusion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("Exclusion")
        append(')')
    }
}
