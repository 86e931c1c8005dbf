/*
 * Converts AACUserMetricsTotal to and from a JSON object with two list keys. Each list goes
 * through a List<String> adapter taken from the supplied Moshi at construction. Reading accepts
 * keys in any order and skips extra keys, but rejects a list that is null or absent. Writing
 * always emits both keys in a fixed order.
 */
package com.torradex.actioncards.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AACUserMetricsTotalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACUserMetricsTotal>() {
    /**
     * The order here sets the selectName results: 0 means activeCardInstanceIds and 1 means
     * unseenCardInstanceIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeCardInstanceIds",
            "unseenCardInstanceIds")

    private val activeCardInstanceIdsAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "activeCardInstanceIds")

    private val unseenCardInstanceIdsAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "unseenCardInstanceIds")

    override fun fromJson(reader: JsonReader): AACUserMetricsTotal {
        // Both start null so that, after the loop, a key that never appeared can be detected and
        // reported through missingProperty.
        var activeCardInstanceIds: List<String>? = null
        var unseenCardInstanceIds: List<String>? = null

        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one. An explicit JSON null
        // throws through unexpectedNull instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activeCardInstanceIds = activeCardInstanceIdsAdapter.fromJson(reader) ?: throw unexpectedNull("activeCardInstanceIds", "activeCardInstanceIds", reader)
                1 -> unseenCardInstanceIds = unseenCardInstanceIdsAdapter.fromJson(reader) ?: throw unexpectedNull("unseenCardInstanceIds", "unseenCardInstanceIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its whole value, including any nested objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACUserMetricsTotal(
            activeCardInstanceIds = activeCardInstanceIds ?: throw missingProperty("activeCardInstanceIds", "activeCardInstanceIds", reader),
            unseenCardInstanceIds = unseenCardInstanceIds ?: throw missingProperty("unseenCardInstanceIds", "unseenCardInstanceIds", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACUserMetricsTotal)"

    override fun toJson(writer: JsonWriter, value_: AACUserMetricsTotal?) {
        // A null value is rejected rather than written as JSON null; callers wrap the adapter with
        // nullSafe() to allow that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeCardInstanceIds")
        activeCardInstanceIdsAdapter.toJson(writer, value_.activeCardInstanceIds)
        writer.name("unseenCardInstanceIds")
        unseenCardInstanceIdsAdapter.toJson(writer, value_.unseenCardInstanceIds)
        writer.endObject()
    }
}
