/*
 * Reads an auth-success message by skipping every field of its JSON object and returning a new
 * empty instance; writing emits {}.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AACWebsocketServerMessage_AuthSuccessJsonAdapter(moshi: Moshi) : JsonAdapter<AACWebsocketServerMessage.AuthSuccess>() {
    /**
     * With no names listed, every key takes the -1 branch and is discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.AuthSuccess {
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
        // The result carries no data, so any input object yields an equal outcome.
        return AACWebsocketServerMessage.AuthSuccess()
    }

    override fun toJson(writer: JsonWriter, value: AACWebsocketServerMessage.AuthSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 59 = 21 + 37 characters for the type name + 1.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.AuthSuccess").append(')') }
}
