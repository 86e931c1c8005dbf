/*
 * Maps any JSON object to an empty HostContext, and writes a HostContext as an empty object.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HostContextJsonAdapter(moshi: Moshi) : JsonAdapter<HostContext>() {
    /**
     * With no names registered, selectName returns -1 for every key, so each key and its value are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): HostContext {
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object's content never affects the result; only malformed JSON makes reading fail.
        return HostContext()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"HostContext"})"

    override fun toJson(writer: JsonWriter, value: HostContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
