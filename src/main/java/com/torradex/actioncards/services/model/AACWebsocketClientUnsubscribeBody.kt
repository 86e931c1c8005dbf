/*
 * Unsubscribe message payload listing the subscription IDs to drop.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketClientUnsubscribeBody(val subscriptionIds: List<String>)
