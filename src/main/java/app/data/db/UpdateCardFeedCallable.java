/*
 * Writes a new CardFeed, as JSON, into the card_feed column of the stream_container rows with one
 * container id, using the shared update statement from StreamContainerDaoImpl inside a
 * transaction. StreamContainerDaoImpl.updateCardFeed passes it to CoroutinesRoom.execute, and it
 * returns Unit once the transaction is committed.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.feed.data.model.CardFeed;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateCardFeedCallable implements Callable<Unit> {
    public final StreamContainerDaoImpl dao;
    public final CardFeed cardFeed;
    public final String containerId;

    public UpdateCardFeedCallable(StreamContainerDaoImpl dao, CardFeed cardFeed, String containerId) {
        this.dao = dao;
        this.cardFeed = cardFeed;
        this.containerId = containerId;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement stmt = dao.updateCardFeedStatement.acquire();
        CardFeed pageJsonList = cardFeed;
        // A null feed binds SQL NULL, so later reads of that row return a null feed.
        String adapter = pageJsonList != null ? FeedConverters.cardFeedAdapter.toJson(pageJsonList) : null;
        if (adapter == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, adapter);
        }
        String _tmp02 = containerId;
        if (_tmp02 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp02);
        }

        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // If no row has this container id, the update changes nothing and the transaction
            // still commits.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // Handing the statement back in finally frees it for the next update even when
            // execution throws.
            dao.updateCardFeedStatement.release(stmt);
        }
    }
}
