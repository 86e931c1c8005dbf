/*
 * Moshi adapter that maps AACWebsocketClientSubscriptionBody to a JSON object with a single
 * subscriptions key. The list goes through a List<AACWebsocketClientSubscription> adapter obtained
 * from the supplied Moshi.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AACWebsocketClientSubscriptionBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketClientSubscriptionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

    private val subscriptionsAdapter: JsonAdapter<List<AACWebsocketClientSubscription>> =
            moshi.adapter<List<AACWebsocketClientSubscription>>(Types.newParameterizedType(List::class.java,
            AACWebsocketClientSubscription::class.java), emptySet(), "subscriptions")

    override fun fromJson(reader: JsonReader): AACWebsocketClientSubscriptionBody {
        // Null until the key is read, so a body without subscriptions fails through
        // missingProperty, while an empty list is kept.
        var subscriptions: List<AACWebsocketClientSubscription>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws through unexpectedNull, and a duplicate key replaces
                // the list read earlier.
                0 -> subscriptions = subscriptionsAdapter.fromJson(reader) ?: throw unexpectedNull("subscriptions", "subscriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before the value because selectName leaves an
                    // unknown name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebsocketClientSubscriptionBody(
            subscriptions = subscriptions ?: throw missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACWebsocketClientSubscriptionBody)"

    override fun toJson(writer: JsonWriter, value_: AACWebsocketClientSubscriptionBody?) {
        // Null bodies are rejected; wrap the adapter with nullSafe() to allow writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
