/*
 * Moshi adapter for AACWebsocketClientSubscription as a JSON object with streamContainerId,
 * subscriptionId and filters. The two IDs are required strings and share one String adapter.
 * filters is optional and is handled by whatever SubscriptionFilters adapter the supplied Moshi
 * provides. Writing always emits all three keys in that order.
 */
package com.torradex.actioncards.services.model

import app.maybe.SubscriptionFilters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AACWebsocketClientSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketClientSubscription>() {
    /**
     * selectName indices: 0 is streamContainerId, 1 is subscriptionId and 2 is filters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamContainerId",
            "subscriptionId", "filters")

    /**
     * Despite its name, this adapter also reads and writes subscriptionId, since both values are
     * plain strings.
     */
    private val streamContainerIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "streamContainerId")
    private val filtersAdapter: JsonAdapter<SubscriptionFilters> =
            moshi.adapter<SubscriptionFilters>(SubscriptionFilters::class.java, emptySet(), "filters")

    override fun fromJson(reader: JsonReader): AACWebsocketClientSubscription {
        var streamContainerId: String? = null
        var subscriptionId: String? = null
        // Unlike the IDs, filters may stay null: a missing key or a JSON null leaves it null
        // without error.
        var filters: SubscriptionFilters? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streamContainerId = streamContainerIdAdapter.fromJson(reader) ?: throw unexpectedNull("streamContainerId", "streamContainerId", reader)
                1 -> subscriptionId = streamContainerIdAdapter.fromJson(reader) ?: throw unexpectedNull("subscriptionId", "subscriptionId", reader)
                // There is no unexpectedNull check here, so a null filters value is stored as is.
                2 -> filters = filtersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebsocketClientSubscription(
            streamContainerId = streamContainerId ?: throw missingProperty("streamContainerId", "streamContainerId", reader),
            subscriptionId = subscriptionId ?: throw missingProperty("subscriptionId", "subscriptionId", reader),
            filters = filters
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACWebsocketClientSubscription)"

    override fun toJson(writer: JsonWriter, value_: AACWebsocketClientSubscription?) {
        if (value_ == null) {
            // Null subscriptions are rejected; nullSafe() is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamContainerId")
        streamContainerIdAdapter.toJson(writer, value_.streamContainerId)
        writer.name("subscriptionId")
        streamContainerIdAdapter.toJson(writer, value_.subscriptionId)
        writer.name("filters")
        // A null filters value is also passed to the filters adapter, so that adapter's handling
        // of null decides what is written.
        filtersAdapter.toJson(writer, value_.filters)
        writer.endObject()
    }
}
