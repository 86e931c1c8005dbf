/*
 * Base of the card update variants that AACWebsocketServerMessage's adapter decodes, choosing the
 * subtype by the JSON "type" label. Each typed variant holds its payload in data.
 */
package com.torradex.actioncards.services.model;

import com.squareup.moshi.JsonClass;

public abstract class AACWebsocketServerCardUpdate {
    /**
     * Decoded for any unregistered type label, and because it has no fields the content of that
     * update is dropped.
     */
    @JsonClass(generateAdapter = true)
    public static final class Unsupported extends AACWebsocketServerCardUpdate {
    }

    @JsonClass(generateAdapter = true)
    public static final class ReplaceFeed extends AACWebsocketServerCardUpdate {

        /**
         * Like the other typed variants, this one carries the payload type named after its own
         * label.
         */
        public final AACWebsocketServerCardUpdateData.ReplaceFeed data;

        public ReplaceFeed(AACWebsocketServerCardUpdateData.ReplaceFeed replaceFeed) {
            this.data = replaceFeed;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class RemoveCard extends AACWebsocketServerCardUpdate {

        public final AACWebsocketServerCardUpdateData.RemoveCard data;

        public RemoveCard(AACWebsocketServerCardUpdateData.RemoveCard removeCard) {
            this.data = removeCard;
        }

    }

    @JsonClass(generateAdapter = true)
    public static final class UpdateCard extends AACWebsocketServerCardUpdate {

        public final AACWebsocketServerCardUpdateData.UpdateCard data;

        public UpdateCard(AACWebsocketServerCardUpdateData.UpdateCard updateCard) {
            this.data = updateCard;
        }
    }

}
