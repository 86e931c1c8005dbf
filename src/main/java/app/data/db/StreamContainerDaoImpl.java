/*
 * Implements StreamContainerDao on a RoomDatabase, storing each StreamContainerEntity as one
 * stream_container row whose CardFeed is kept as JSON text through FeedConverters.cardFeedAdapter.
 * Writes use a cached insertion adapter and two shared statements held in fields, each acquired
 * and released around a transaction. Reads bind the container and user ids into a pooled
 * RoomSQLiteQuery and map the first matching row back to an entity. The blocking methods must not
 * run inside a suspending transaction. The Continuation-based methods pass Callables, among them
 * FindByContainerCallable and UpdateCardFeedCallable, to CoroutinesRoom.execute.
 */
package app.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.feed.data.model.CardFeed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class StreamContainerDaoImpl extends StreamContainerDao {
    public final RoomDatabase database;
    /**
     * Raw type, but its bind method expects StreamContainerEntity values, and insert only ever
     * passes those.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final FeedConverters converters = new FeedConverters();
    /**
     * Shared with UpdateCardFeedCallable, which acquires it and releases it around each update.
     */
    public final UpdateCardFeedStatement updateCardFeedStatement;
    public final DeleteAllStatement deleteAllStatement;

    public StreamContainerDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<StreamContainerEntity>(__db) {
            @Override
            public String createQuery() {
                // The parameter order here sets the indices used in bind: 1 container_id, 2
                // card_feed, 3 etag, 4 userId.
                return "INSERT OR REPLACE INTO `stream_container` (`container_id`,`card_feed`,`etag`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StreamContainerEntity value) {
                if (value.containerId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.containerId);
                }

                String _tmp;
                // A null feed is stored as SQL NULL. Any other feed becomes its JSON text, which
                // the read paths parse back with the same adapter.
                _tmp = value.cardFeed != null ? FeedConverters.cardFeedAdapter.toJson(value.cardFeed) : null;
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.etag == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.etag);
                }
                if (value.userId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.userId);
                }
            }
        };
        this.updateCardFeedStatement = new UpdateCardFeedStatement(__db);
        this.deleteAllStatement = new DeleteAllStatement(__db);
    }

    @Override
    public void insert(final StreamContainerEntity streamContainerEntity) {
        // Room throws here if the caller is inside a suspending transaction, where blocking DAO
        // calls are not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A row that conflicts with an existing one replaces it, as the OR REPLACE statement
            // sets.
            insertionAdapter.insert(streamContainerEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public StreamContainerEntity findByContainer(final String streamContainerId, final String userId) {
        // The outer catch only rethrows. fromJson declares IOException, which this method's
        // signature cannot, so sneakyThrow passes the exception on unchanged.
        try {
            final String _sql = "SELECT * FROM stream_container WHERE container_id = ? AND userId = ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
            int _argIndex = 1;
            // A null container id binds NULL, and container_id = NULL is never true in SQL, so the
            // call finds nothing and returns null.
            if (streamContainerId == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, streamContainerId);
            }
            _argIndex = 2;
            _statement.bindString(_argIndex, userId);
            database.assertNotSuspendingTransaction();
            // The query runs on the calling thread, and the false flag leaves the cursor uncopied.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "container_id");
                final int _cursorIndexOfCardFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "card_feed");
                final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final StreamContainerEntity _result;
                // Only the first matching row is mapped; with none, the result is null.
                if (_cursor.moveToFirst()) {
                    final String _tmpContainerId;
                    if (_cursor.isNull(_cursorIndexOfContainerId)) {
                        _tmpContainerId = null;
                    } else {
                        _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
                    }
                    final CardFeed _tmpCardFeed;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCardFeed)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfCardFeed);
                    }
                    _tmpCardFeed = _tmp != null ? FeedConverters.cardFeedAdapter.fromJson(_tmp) : null;
                    final String _tmpEtag;
                    if (_cursor.isNull(_cursorIndexOfEtag)) {
                        _tmpEtag = null;
                    } else {
                        _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                    }
                    final String _tmpUserId;
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    }
                    _result = new StreamContainerEntity(_tmpContainerId, _tmpCardFeed, _tmpEtag, _tmpUserId);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
                // The statement goes back to Room's pool here, before the outer catch rethrows any
                // error.
                _statement.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object loadByContainer(final String streamContainerId, final String userId,
            final Continuation<? super StreamContainerEntity> continuation) {
        final String _sql = "SELECT * FROM stream_container WHERE container_id = ? AND userId = ?";
        // The statement is bound now but read later by FindByContainerCallable, which also
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (streamContainerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, streamContainerId);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument marks a read that needs no transaction; the entity, or null, reaches
        // the caller through the continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new FindByContainerCallable(this, _statement), continuation);
    }

    @Override
    public LiveData<StreamContainerEntity> observeByContainer(final String streamContainerId,
            final String userId) {
        final String _sql = "SELECT * FROM stream_container WHERE container_id = ? AND userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (streamContainerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, streamContainerId);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, userId);
        // The LiveData runs the callable again each time the invalidation tracker reports a change
        // to stream_container, so observers get the current row, or null, after each insert,
        // update or delete. The false argument means the query is not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"stream_container"}, false, new Callable<StreamContainerEntity>() {
            @Override
            public StreamContainerEntity call() throws IOException {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "container_id");
                    final int _cursorIndexOfCardFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "card_feed");
                    final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final StreamContainerEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpContainerId;
                        if (_cursor.isNull(_cursorIndexOfContainerId)) {
                            _tmpContainerId = null;
                        } else {
                            _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
                        }
                        final CardFeed _tmpCardFeed;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCardFeed)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCardFeed);
                        }
                        _tmpCardFeed = _tmp != null ? FeedConverters.cardFeedAdapter.fromJson(_tmp) : null;
                        final String _tmpEtag;
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _tmpEtag = null;
                        } else {
                            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _result = new StreamContainerEntity(_tmpContainerId, _tmpCardFeed, _tmpEtag, _tmpUserId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay bound because each
                    // later invalidation runs this callable again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only when the callable is finalized, which happens
                // once nothing, including the LiveData, holds it.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The true argument runs the delete as transactional work. The shared statement is handed
        // back in finally even when the delete throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement comes from the shared DeleteAllStatement and is handed back after
                // use so the next call can reuse it.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCardFeed(final CardFeed cardFeed, final String streamContainerId,
            final ContinuationImpl continuation) {
        // Binding and execution happen in UpdateCardFeedCallable, which turns the feed into JSON
        // and hands back the shared statement when done.
        return CoroutinesRoom.execute(database, true, new UpdateCardFeedCallable(this, cardFeed, streamContainerId), continuation);
    }

    // Rethrows the JSON parser's checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Room compiles this UPDATE once and hands out the same statement through acquire while no one
     * else holds it. UpdateCardFeedCallable binds 1 to the feed JSON and 2 to the container id.
     */
    public static final class UpdateCardFeedStatement extends SharedSQLiteStatement {
        public UpdateCardFeedStatement(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            return "UPDATE stream_container SET card_feed = ? WHERE container_id = ?";
        }
    }

    /**
     * Shared statement that removes every stream_container row; it takes no parameters, so
     * deleteAll runs it without binding anything.
     */
    public static final class DeleteAllStatement extends SharedSQLiteStatement {
        public DeleteAllStatement(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM stream_container";
        }
    }
}
