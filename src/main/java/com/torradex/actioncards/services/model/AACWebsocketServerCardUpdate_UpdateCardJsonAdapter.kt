/*
 * Reads and writes an update-card message as an object whose "data" holds the nested update-card
 * payload. The payload goes through whatever adapter Moshi returns for the payload type. Unknown
 * names are skipped. "data" is required and non-null, and both absence and null end parsing with
 * an exception.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AACWebsocketServerCardUpdate_UpdateCardJsonAdapter(moshi: Moshi) : JsonAdapter<AACWebsocketServerCardUpdate.UpdateCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * This is looked up once at construction and reused for every read and write of "data".
     */
    private val dataAdapter: JsonAdapter<AACWebsocketServerCardUpdateData.UpdateCard> = moshi.adapter(
        AACWebsocketServerCardUpdateData.UpdateCard::class.java,
        emptySet(), "data",
    )

    override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdate.UpdateCard {
        var data_: AACWebsocketServerCardUpdateData.UpdateCard? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null payload throws here with the reader's current path.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is only built after endObject, so a missing "data" is reported once the whole
        // object is read.
        return AACWebsocketServerCardUpdate.UpdateCard(data_ ?: throw Util.missingProperty("data_",
                "data", reader))
    }

    /**
     * A null value throws; wrap with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: AACWebsocketServerCardUpdate.UpdateCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 61 = 21 + 39 + 1.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdate.UpdateCard").append(')') }
}
