/*
 * Converts Link to and from JSON with a required href string and optional name and title strings.
 * fromJson fails if href is absent or null, but leaves name and title null when they are missing
 * or null; other keys are skipped. toJson writes all three keys in a fixed order.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLoanAccountDetail.Link>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "name",
        "title")

    /**
     * Kept apart from stringAdapter although both convert String: href's result is checked for
     * null below, while name and title take the nullable result as it is.
     */
    val hrefAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
        emptySet(), "href")

    val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java
    ,  emptySet(),  "name")

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeLoanAccountDetail.Link"})"

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.Link {
        var href: kotlin.String? = null
        var name: kotlin.String? = null
        var title: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "href": null fails here at once, before the rest of the object
                    // is read.
                    href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
                        reader)
                }

                // Assigning without a check means a JSON null simply leaves name null; a repeated
                // key overwrites the earlier value.
                1 -> name = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeLoanAccountDetail.Link(href = href ?: throw Util.missingProperty("href",
            "href", reader), name = name, title = title)
    }

    /**
     * name and title are passed to stringAdapter even when null, so how they appear in the output
     * depends on that adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
