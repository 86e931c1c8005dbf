/*
 * Holds a batch of analytics events serialized under "data" and reshapes it by splitting on
 * siteId, listing ids or projecting to the API custom-event form. groupBySiteId both returns
 * groups and empties the list, so the order of calls matters.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnalyticsEventList(
    @Json(name = "data")
    var events: MutableList<AnalyticsEvent> = mutableListOf()
) {
    /**
     * Left out of serialization; it only matters inside groupBySiteId, which resets it to 0.
     */
    @Transient
    var pendingCount = 0

    /**
     * Example: events for sites A, B, A give {A: [e1, e3], B: [e2]} and leave events empty; an
     * empty list returns an empty map and clears nothing.
     */
    fun groupBySiteId(): HashMap<String, AnalyticsEventList> {
        pendingCount = events.size
        val pending = events.subList(0, pendingCount)
        
        // groupBy copies elements into its own lists, so the clear below leaves the returned
        // groups intact.
        return pending.groupBy { it.siteId }
            .mapValues { AnalyticsEventList(it.value.toMutableList()) }
            .let { HashMap(it) }
            .also {
                // The grouped events are dropped from this list
                if (pendingCount > 0) {
                    // The grouped range is removed in place, so events keeps whatever
                    // followed it.
                    events.subList(0, pendingCount).clear()
                    pendingCount = 0
                }
            }
    }

    /**
     * Ids in list order, duplicates kept.
     */
    fun getEventIds(): ArrayList<String> {
        return ArrayList(events.map { it.identifier })
    }

    /**
     * siteId, properties, hostContext, identifier, eventType and timestamp are dropped here.
     */
    internal fun toCustomEventListForApi(): CustomEventListForApi {
        return CustomEventListForApi(
            events = events.map { event ->
                CustomEventForApi(
                    eventName = event.eventName,
                    userId = event.userId,
                    customEventProperties = event.customEventProperties,
                    streamContext = event.streamContext,
                    cardContext = event.cardContext,
                    eventContext = event.eventContext,
                    sdkContext = event.sdkContext
                )
            }
        )
    }
}
