/*
 * A Moshi-generated adapter maps the JSON "cards" field into this single immutable holder.
 */
package com.torradex.actioncards.sdk;

import androidx.annotation.Keep;
import androidx.room.Embedded;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@Keep
@JsonClass(generateAdapter = true)
public final class AACUserMetricsAggregates {;

    @Embedded
    private final AACUserMetricsCards cards;

    public AACUserMetricsAggregates(@Json(name = "cards") AACUserMetricsCards cards) {
        this.cards = cards;
    }

    public final AACUserMetricsCards getCards() {
        return this.cards;
    }
}
