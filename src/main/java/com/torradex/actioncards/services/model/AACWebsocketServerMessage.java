package com.torradex.actioncards.services.model;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import com.torradex.actioncards.feed.lib.SingleToArray;

import java.util.Collections;

import kb.b_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Moshi;

/**
 * Root of all websocket server messages; the subtype is chosen by the "messageType" label.
 */
public abstract class AACWebsocketServerMessage {
    public static final JsonAdapter<AACWebsocketServerMessage> adapter;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        // Each label must match the server's string exactly; Moshi rejects a label registered
        // twice.
        PolymorphicJsonAdapterFactory polymorphicJsonAdapterFactory = new PolymorphicJsonAdapterFactory<>(AACWebsocketServerMessage.class, "messageType",
                Collections.emptyList(), Collections.emptyList(), null)
                .withSubtype(AACWebsocketServerMessage.Error.class, "error")
                .withSubtype(AACWebsocketServerMessage.TokenExpiry.class, "token-expiry")
                .withSubtype(AACWebsocketServerMessage.UpdateCards.class, "update-cards")
                .withSubtype(AACWebsocketServerMessage.AuthSuccess.class, "auth-success")
                .withSubtype(AACWebsocketServerMessage.EventsProcessed.class, "events-processed");
        // This Unsupported instance goes, along with the factory above, into b_2, which becomes
        // the fallback adapter below.
        AACWebsocketServerMessage.Unsupported fallbackValue = new AACWebsocketServerMessage.Unsupported();
        b_2 fallbackAdapter = new b_2(
                polymorphicJsonAdapterFactory,
                fallbackValue);
        // This is a new factory with the same base type, label key, labels and subtypes, but with
        // fallbackAdapter in the last slot. The first factory is never registered itself.
        builder.b(new PolymorphicJsonAdapterFactory<>(
                polymorphicJsonAdapterFactory.baseType,
                polymorphicJsonAdapterFactory.labelKey,
                polymorphicJsonAdapterFactory.labels,
                polymorphicJsonAdapterFactory.subtypes,
                fallbackAdapter));
        // Card updates have their own factory, keyed on "type" rather than "messageType".
        PolymorphicJsonAdapterFactory polymorphicJsonAdapterFactory2 = new PolymorphicJsonAdapterFactory<>(AACWebsocketServerCardUpdate.class, "type",
                Collections.emptyList(), Collections.emptyList(), null)
                .withSubtype(AACWebsocketServerCardUpdate.ReplaceFeed.class, "replace-feed")
                .withSubtype(AACWebsocketServerCardUpdate.UpdateCard.class, "update-card")
                .withSubtype(AACWebsocketServerCardUpdate.RemoveCard.class, "remove-card");
        AACWebsocketServerCardUpdate.Unsupported fallbackValue2 = new AACWebsocketServerCardUpdate.Unsupported();
        b_2 fallbackAdapter2 = new b_2(
                polymorphicJsonAdapterFactory2,
                fallbackValue2);
        // This follows the same pattern as above: the registered copy differs only by carrying
        // fallbackAdapter2.
        builder.b(new PolymorphicJsonAdapterFactory<>(
                polymorphicJsonAdapterFactory2.baseType,
                polymorphicJsonAdapterFactory2.labelKey,
                polymorphicJsonAdapterFactory2.labels,
                polymorphicJsonAdapterFactory2.subtypes,
                fallbackAdapter2));
        builder.b(SingleToArray.SingleToArrayAdapter.FACTORY);
        Moshi moshi = new Moshi(builder);
        // Built once in the static initializer and shared by every user of the class.
        adapter = moshi.adapter(AACWebsocketServerMessage.class);
    }

    /**
     * Used as the fallback value for message types that have no registered subtype.
     */
    @JsonClass(generateAdapter = true)
    public static final class Unsupported extends AACWebsocketServerMessage {
    }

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

    @JsonClass(generateAdapter = true)
    public static final class TokenExpiry extends AACWebsocketServerMessage {
    }

    @JsonClass(generateAdapter = true)
    public static final class AuthSuccess extends AACWebsocketServerMessage {
    }

    /**
     * Inside this class the nested name Error hides java.lang.Error.
     */
    @JsonClass(generateAdapter = true)
    public static final class Error extends AACWebsocketServerMessage {
        public final AACWebsocketServerErrorBody body;

        public Error(AACWebsocketServerErrorBody body) {
            this.body = body;
        }
    }
}
