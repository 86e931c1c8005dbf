/*
 * Moshi adapter methods for SubscriptionFilters. Reading ignores the incoming string and always
 * yields an empty filter list. Writing emits null for a null value and an empty object for an
 * empty list, and throws if any filter is present.
 */
package com.torradex.actioncards.services.model

import app.maybe.SubscriptionFilters
import filters.StreamFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class AACFilterAdapter {
    @FromJson
    fun fromJson(json: String): SubscriptionFilters {
        return SubscriptionFilters(listOf<StreamFilter>())
    }

    @ToJson
    fun toJson(writer: JsonWriter, filters: SubscriptionFilters?) {
        if (filters == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            filters.filters.forEach { _ ->
                // Single filters have no JSON form; writing one fails.
                writer.name(null)
                throw NullPointerException()
            }
            writer.endObject()
        }
    }
}
