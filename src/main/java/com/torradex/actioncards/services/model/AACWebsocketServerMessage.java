/*
 * Decodes server messages into one of several subtypes through a single Moshi adapter built at
 * class load. The JSON "messageType" label picks the message class. A nested card update is picked
 * by its own "type" label through a second factory in the same Moshi. Unrecognised labels become
 * Unsupported instances instead of errors. Callers use the static adapter, and the subclasses only
 * hold the decoded body.
 */
package com.torradex.actioncards.services.model;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import com.torradex.actioncards.feed.lib.SingleToArray;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Moshi;

public abstract class AACWebsocketServerMessage {
    /**
     * Shared by all callers, and set once in the static initializer because the field is final.
     */
    public static final JsonAdapter<AACWebsocketServerMessage> adapter;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        // Each label must match the server's string exactly; Moshi rejects a label registered
        // twice. A message type with no registered subtype reads as Unsupported.
        builder.add(PolymorphicJsonAdapterFactory.of(AACWebsocketServerMessage.class, "messageType")
                .withSubtype(AACWebsocketServerMessage.Error.class, "error")
                .withSubtype(AACWebsocketServerMessage.TokenExpiry.class, "token-expiry")
                .withSubtype(AACWebsocketServerMessage.UpdateCards.class, "update-cards")
                .withSubtype(AACWebsocketServerMessage.AuthSuccess.class, "auth-success")
                .withSubtype(AACWebsocketServerMessage.EventsProcessed.class, "events-processed")
                .withDefaultValue(new AACWebsocketServerMessage.Unsupported()));
        // Card updates have their own factory, keyed on "type" rather than "messageType", with
        // Unsupported as the fallback the same way.
        builder.add(PolymorphicJsonAdapterFactory.of(AACWebsocketServerCardUpdate.class, "type")
                .withSubtype(AACWebsocketServerCardUpdate.ReplaceFeed.class, "replace-feed")
                .withSubtype(AACWebsocketServerCardUpdate.UpdateCard.class, "update-card")
                .withSubtype(AACWebsocketServerCardUpdate.RemoveCard.class, "remove-card")
                .withDefaultValue(new AACWebsocketServerCardUpdate.Unsupported()));
        // Added after the two polymorphic factories, and Moshi tries factories in the order they
        // were added.
        builder.add(SingleToArray.SingleToArrayAdapter.FACTORY);
        Moshi moshi = builder.build();
        // Requests the adapter for the base type, which the first polymorphic factory supplies.
        adapter = moshi.adapter(AACWebsocketServerMessage.class);
    }

    /**
     * The one default instance is returned for every unknown messageType, and it carries no body.
     */
    @JsonClass(generateAdapter = true)
    public static final class Unsupported extends AACWebsocketServerMessage {
    }

    /**
     * Like UpdateCards and Error, this class holds the decoded message in body, while TokenExpiry
     * and AuthSuccess hold nothing.
     */
    @JsonClass(generateAdapter = true)
    public static final class EventsProcessed extends AACWebsocketServerMessage {
        public final AACWebsocketServerEventsProcessedBody body;

        public EventsProcessed(AACWebsocketServerEventsProcessedBody body) {
            this.body = body;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class UpdateCards extends AACWebsocketServerMessage {
        public final AACWebsocketServerCardUpdateBody body;

        public UpdateCards(AACWebsocketServerCardUpdateBody body) {
            this.body = body;
        }
    }

    /**
     * The label alone marks this message, and no body is kept.
     */
    @JsonClass(generateAdapter = true)
    public static final class TokenExpiry extends AACWebsocketServerMessage {
    }

    @JsonClass(generateAdapter = true)
    public static final class AuthSuccess extends AACWebsocketServerMessage {
    }

    @JsonClass(generateAdapter = true)
    public static final class Error extends AACWebsocketServerMessage {
        public final AACWebsocketServerErrorBody body;

        public Error(AACWebsocketServerErrorBody body) {
            this.body = body;
        }
    }
}
