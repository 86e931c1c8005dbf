/*
 * Reads at most one stream_container row for a query that StreamContainerDaoImpl.loadByContainer
 * has already bound, and turns its card_feed JSON back into a CardFeed through FeedConverters.
 * Once called, it owns the query: the cursor is closed and the query released whether reading
 * succeeds or throws.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torradex.actioncards.feed.data.model.CardFeed;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FindByContainerCallable implements Callable<StreamContainerEntity> {
    public final StreamContainerDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FindByContainerCallable(StreamContainerDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final StreamContainerEntity call() throws IOException {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.query;
        // The null cancellation signal means this read cannot be cancelled once it starts, and
        // false leaves the cursor uncopied.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name, so a table missing any of these four columns throws
            // IllegalArgumentException here.
            int containerIdOffset = CursorUtil.getColumnIndexOrThrow(cursor, "container_id");
            int pageJsonOffset = CursorUtil.getColumnIndexOrThrow(cursor, "card_feed");
            int etagOffset = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
            int userOffset = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            StreamContainerEntity item;
            // Only the first matching row is mapped; with no match the result is null.
            if (cursor.moveToFirst()) {
                String containerId = cursor.isNull(containerIdOffset) ? null : cursor.getString(containerIdOffset);
                String adapter = cursor.isNull(pageJsonOffset) ? null : cursor.getString(pageJsonOffset);
                // A NULL card_feed gives a null feed; JSON that fromJson cannot parse makes it
                // throw, which is why call declares IOException.
                CardFeed cardFeed = adapter != null ? FeedConverters.cardFeedAdapter.fromJson(adapter) : null;
                String etag = cursor.isNull(etagOffset) ? null : cursor.getString(etagOffset);
                String algorithmRef = cursor.isNull(userOffset) ? null : cursor.getString(userOffset);
                item = new StreamContainerEntity(containerId, cardFeed, etag, algorithmRef);
            } else {
                item = null;
            }
            return item;
        } finally {
            cursor.close();
            // Release returns the query to Room's pool, so nothing may use it after call returns.
            query.release();
        }
    }
}
