package app.data.db;

import com.torradex.actioncards.feed.data.model.CardFeed;
import com.torradex.actioncards.feed.data.model.ThemePayload;
import com.torradex.actioncards.feed.lib.SingleToArray;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * Each adapter has its own Moshi instance, with SingleToArray.SingleToArrayAdapter.FACTORY added ahead of the built-in
 * adapters.
 */
public final class FeedConverters {

    public static final JsonAdapter<CardFeed> cardFeedAdapter;
    public static final JsonAdapter<ThemePayload> themePayloadAdapter;

    // Shared adapters, built once when the class is loaded.
    static {
        // Built once at class load and shared by every DAO call.
        cardFeedAdapter = new Moshi.Builder()
                .add(SingleToArray.SingleToArrayAdapter.FACTORY)
                .build()
                .adapter(CardFeed.class);

        themePayloadAdapter = new Moshi.Builder()
                .add(SingleToArray.SingleToArrayAdapter.FACTORY)
                .build()
                .adapter(ThemePayload.class);
    }
}
