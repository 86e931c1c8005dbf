/*
 * Reads and writes a body holding a required list of event ID strings under "eventIds". The list
 * is handled by a Moshi adapter for a parameterized List of String. Unknown names are skipped. The
 * list must be present and non-null, and an empty list is accepted.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AACWebsocketServerEventsProcessedBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AACWebsocketServerEventsProcessedBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventIds")

    /**
     * The parameterized type makes Moshi pick a list adapter whose elements are read and written
     * as Strings.
     */
    private val eventIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "eventIds",
    )

    override fun fromJson(reader: JsonReader): AACWebsocketServerEventsProcessedBody {
        var eventIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list throws at once; a repeated key keeps the last list.
                0 -> eventIds = eventIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventIds", "eventIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence of "eventIds" is reported only after the object is fully read.
        return AACWebsocketServerEventsProcessedBody(
            eventIds = eventIds ?: throw Util.missingProperty("eventIds", "eventIds", reader)
        )
    }

    /**
     * A null body throws, so callers wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: AACWebsocketServerEventsProcessedBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventIds")
        eventIdsAdapter.toJson(writer, value.eventIds)
        writer.endObject()
    }

    /**
     * 59 = 21 + 37 + 1.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("AACWebsocketServerEventsProcessedBody").append(')') }
}
