/*
 * Converts AnalyticsEventListForApi to and from a JSON object whose only known key is "data",
 * which holds a list read and written by a list adapter from Moshi. fromJson records in a one-bit
 * mask whether "data" appeared. It then picks the direct constructor or a cached reflective
 * default-argument constructor. toJson always writes the key.
 */
package com.torradex.actioncards.analytics.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AnalyticsEventListForApiJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsEventListForApi>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    
    private val eventsAdapter: JsonAdapter<List<AnalyticEventForApi>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AnalyticEventForApi::class.java),
        emptySet(),
        "events"
    )
    
    @Volatile
    private var constructorRef: Constructor<AnalyticsEventListForApi>? = null

    override fun fromJson(reader: JsonReader): AnalyticsEventListForApi {
        var events: List<AnalyticEventForApi>? = null
        // Bit 0 stands for the events parameter and is cleared only when "data" is read.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = eventsAdapter.fromJson(reader)
                    // An explicit null under data is an error, while a missing key falls back to
                    // the default.
                    if (events == null) throw Util.unexpectedNull("events", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt() // Clear bit 0
                }
                -1 -> {
                    reader.skipName()
                    // Extra keys are ignored together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // 0xfffffffe is -2, meaning data was present, so events is non-null and the cast holds.
        // Example: {} leaves the mask at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return AnalyticsEventListForApi(events as List<AnalyticEventForApi>)
        } else {
            val localConstructor = constructorRef
            val tmpConstructor: Constructor<AnalyticsEventListForApi>
            if (localConstructor == null) {
                tmpConstructor = AnalyticsEventListForApi::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = tmpConstructor
            } else {
                tmpConstructor = localConstructor
            }
            // With bit 0 set, the synthetic constructor ignores the null events argument and uses
            // the declared default empty list.
            return tmpConstructor.newInstance(events, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsEventListForApi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("data")
        // The key is written even when the list is empty.
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsEventListForApi)"
}
