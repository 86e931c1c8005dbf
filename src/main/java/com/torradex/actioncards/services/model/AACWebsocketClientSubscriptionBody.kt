/*
 * Subscribe message payload that wraps the list of subscription entries.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketClientSubscriptionBody(val subscriptions: List<AACWebsocketClientSubscription>)
