/*
 * Moshi adapter that maps AACWebSocketClientAnalyticsBody to a JSON object with one events key.
 * The list is handled by an adapter for List<AnalyticEventForApi> obtained from the given Moshi.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.analytics.model.AnalyticEventForApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AACWebSocketClientAnalyticsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebSocketClientAnalyticsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val eventsAdapter: JsonAdapter<List<AnalyticEventForApi>> =
            moshi.adapter<List<AnalyticEventForApi>>(Types.newParameterizedType(List::class.java,
            AnalyticEventForApi::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): AACWebSocketClientAnalyticsBody {
        // Stays null until an events key is read, so an object without that key fails through
        // missingProperty after the loop.
        var events: List<AnalyticEventForApi>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated events key keeps the last list, while an explicit null throws
                // instead. An empty list is accepted.
                0 -> events = eventsAdapter.fromJson(reader) ?: throw unexpectedNull("events", "events", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebSocketClientAnalyticsBody(
            events = events ?: throw missingProperty("events", "events", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACWebSocketClientAnalyticsBody)"

    override fun toJson(writer: JsonWriter, value_: AACWebSocketClientAnalyticsBody?) {
        if (value_ == null) {
            // This adapter never writes JSON null itself; wrap it with nullSafe() where the body
            // may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
