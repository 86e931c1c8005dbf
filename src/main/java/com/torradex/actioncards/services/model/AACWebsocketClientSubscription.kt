/*
 * One subscription request entry: the target stream container, a subscription ID and optional
 * filters.
 */
package com.torradex.actioncards.services.model

import app.maybe.SubscriptionFilters
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketClientSubscription(val streamContainerId: String, val subscriptionId: String, val filters: SubscriptionFilters?)
