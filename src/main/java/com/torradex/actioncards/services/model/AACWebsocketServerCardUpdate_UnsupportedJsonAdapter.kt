/*
 * Maps an unsupported card update to and from an empty JSON object. Every incoming name and value
 * is skipped, and writing produces {}.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AACWebsocketServerCardUpdate_UnsupportedJsonAdapter(moshi: Moshi) : JsonAdapter<AACWebsocketServerCardUpdate.Unsupported>() {
    /**
     * An empty list makes selectName return -1 for every name, so only the skip branch can run.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdate.Unsupported {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A fresh instance is returned on each call; nothing from the input is kept.
        return AACWebsocketServerCardUpdate.Unsupported()
    }

    /**
     * A null value still throws, even though nothing would be written for it.
     */
    override fun toJson(writer: JsonWriter, value: AACWebsocketServerCardUpdate.Unsupported?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 62 = 21 prefix + 40 type name + 1 parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdate.Unsupported").append(')') }
}
