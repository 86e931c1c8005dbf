/*
 * Converts DocumentationRecipients to and from a JSON object that holds one required, non-null
 * array under "documentationRecipients". The list adapter is built from Moshi for
 * List<DocumentationRecipient>, so each element is read and written by the element type's own
 * adapter. fromJson skips other keys and builds the wrapper after endObject. toJson writes the
 * single key.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DocumentationRecipientsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentationRecipients>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "documentationRecipients"
    )

    /**
     * Types.newParameterizedType supplies the element type that List::class.java alone loses to
     * erasure, which lets Moshi pick the right adapter for the elements.
     */
    val listAdapter = moshi.adapter<List<DocumentationRecipient>>(Types.newParameterizedType(List::class.java, DocumentationRecipient::class.java), emptySet(), "documentationRecipients")

    override fun fromJson(reader: JsonReader): DocumentationRecipients {
        var _documentationRecipients: List<DocumentationRecipient>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted and yields an empty list; only a JSON null or an
                // absent key fails.
                0 -> _documentationRecipients = (listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentationRecipients", "documentationRecipients", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = DocumentationRecipients(
            documentationRecipients = _documentationRecipients ?: throw Util.missingProperty("documentationRecipients", "documentationRecipients", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: DocumentationRecipients?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("documentationRecipients")
        listAdapter.toJson(writer, value.documentationRecipients)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DocumentationRecipients)"
    }
}
