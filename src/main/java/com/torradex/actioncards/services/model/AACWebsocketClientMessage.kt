/*
 * Base type for messages the client sends over the websocket, all serialized through one shared
 * polymorphic adapter. The adapter picks the registered subtype and writes its label under
 * messageType, alongside the subtype's own fields and a messageId. toJsonString is the entry
 * point: it returns the JSON text, or reports the error and returns null when serialization
 * throws.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import app.coroutines2.ErrorLogger
import java.util.Locale
import java.util.UUID

abstract class AACWebsocketClientMessage(val messageType: String = "") {
    companion object {
        /**
         * Built once with its own Moshi. AACFilterAdapter is added so that SubscriptionFilters
         * inside subscription bodies serialize through it. Only the four subtypes listed here can
         * be written.
         */
        val jsonAdapter: JsonAdapter<AACWebsocketClientMessage> = Moshi.Builder().add(
            PolymorphicJsonAdapterFactory.of(AACWebsocketClientMessage::class.java, "messageType")
                .withSubtype(Auth::class.java, "auth")
                .withSubtype(Subscribe::class.java, "subscribe")
                .withSubtype(Unsubscribe::class.java, "unsubscribe")
                .withSubtype(WebsocketAnalyticEvent::class.java, "events")
        ).add(AACFilterAdapter()).build().adapter(AACWebsocketClientMessage::class.java)
    }

    /**
     * defaulting to UUID string
     */
    @Json(name = "messageId")
    var messageId: String? = UUID.randomUUID().toString().lowercase(Locale.getDefault())

    /**
     * Returns null when any adapter throws, for example AACFilterAdapter when the filter list is
     * not empty.
     */
    fun toJsonString(): String? {
        return try {
            AACWebsocketClientMessage.jsonAdapter.toJson(this)
        } catch (ex: Exception) {
            ErrorLogger.reportError("Failed to convert Websocket client message to string (message was of type $messageType).", ex)
            null
        }
    }

    @JsonClass(generateAdapter = true)
    class Auth(val authToken: String): AACWebsocketClientMessage("auth")


    @JsonClass(generateAdapter = true)
    class Subscribe(val body: AACWebsocketClientSubscriptionBody): AACWebsocketClientMessage("subscribe")

    @JsonClass(generateAdapter = true)
    class Unsubscribe(val body: AACWebsocketClientUnsubscribeBody): AACWebsocketClientMessage("unsubscribe")

    @JsonClass(generateAdapter = true)
    internal class WebsocketAnalyticEvent(val body: AACWebSocketClientAnalyticsBody): AACWebsocketClientMessage("events") {

    }
}
