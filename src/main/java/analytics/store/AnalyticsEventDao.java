/*
 * Stores analytics events in the analytics_event SQLite table through Room and reads them back as
 * two lists: rows that have an eventType and rows that do not. Each event is flattened into 29
 * columns, with its nested Properties, StreamContext, CardContext, EventContext and SdkContext
 * objects spread over their own column ranges, and the read methods rebuild those objects from the
 * same columns. Inserts and deletes run through CoroutinesRoom inside a database transaction and
 * return in coroutine style, while the two list getters are blocking calls. One converters object
 * turns map fields into text when writing and back into maps when reading, and a pooled delete
 * statement prunes rows by timestamp.
 */
package analytics.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;
import com.torradex.actioncards.analytics.model.AnalyticsEventList;
import com.torradex.actioncards.analytics.model.CardContext;
import com.torradex.actioncards.analytics.model.EventContext;
import com.torradex.actioncards.analytics.model.Properties;
import com.torradex.actioncards.analytics.model.SdkContext;
import com.torradex.actioncards.analytics.model.StreamContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements AnalyticsDao over a single RoomDatabase, and every statement and query here goes to
 * that database. Besides the insertion adapter and the pooled prune statement, the instance keeps
 * no state between calls.
 */
public final class AnalyticsEventDao implements AnalyticsDao {
    /**
     * Runs every insert, delete and query, and supplies the transactions and the blocking-read
     * guard used below.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT text and the binder that maps one AnalyticsEvent onto its 29 placeholders.
     * It is built once in the constructor, and insertEvent reuses it for each event.
     */
    public final EntityInsertionAdapter<AnalyticsEvent> insertionAdapter;

    /**
     * Used by both the binder and the two read methods, so stored map text is produced and parsed
     * through one converters instance.
     */
    public final AnalyticsConverters converters = new AnalyticsConverters();

    /**
     * Pooled compiled statement for deleteOldEvents. Each acquire must be matched by a release so
     * that Room can hand the same statement out again.
     */
    public final DeleteOldEventsStatement deleteOldStatement;

    /**
     * Builds the insertion adapter and the prune statement for the given database. Nothing is run
     * against the database here.
     */
    public AnalyticsEventDao(final RoomDatabase database) {
        this.database = database;
        // Anonymous subclass, so the binder can reach converters through AnalyticsEventDao.this.
        // It supplies both the SQL text and the per-event binding.
        this.insertionAdapter = new EntityInsertionAdapter<AnalyticsEvent>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes every bind index below: siteId is 1 and containerId
                // is 29, so adding or moving a column means renumbering each later bind call and
                // adding a placeholder. With OR IGNORE, a row that breaks a uniqueness or NOT NULL
                // constraint is skipped without an error, so insertEvent still completes normally
                // and the row already stored stays unchanged.
                return "INSERT OR IGNORE INTO `analytics_event` (`siteId`,`eventName`,`userId`,`customEventProperties`,`identifier`,`eventType`,`timestamp`,`subviewId`,`subviewTitle`,`subviewLevel`,`linkMethod`,`url`,`payload`,`resolvedVariables`,`reason`,`message`,`source`,`path`,`statusCode`,`cardPositionInStream`,`streamLength`,`streamLengthVisible`,`displayMode`,`cardInstanceId`,`cardInstanceStatus`,`cardPresentation`,`cardViewState`,`userLocalTimestamp`,`containerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one event using 1-based indexes. Every index from 1 to 29 receives either a
            // value or NULL on each path through this method, including when a nested object is
            // missing.
            @Override
            public void bind(final SupportSQLiteStatement statement, final AnalyticsEvent entity) {
                // Plain string fields all follow one rule: a null field binds SQL NULL, otherwise
                // the string itself is bound.
                if (entity.siteId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.siteId);
                }
                if (entity.eventName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.eventName);
                }
                if (entity.userId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.userId);
                }
                // The map is turned into text before binding. A null map and a null converter
                // result both end up as NULL in column 4, so the read side cannot tell them apart.
                final String tmp;
                if (entity.customEventProperties == null) {
                    tmp = null;
                } else {
                    tmp = AnalyticsEventDao.this.converters.anyMapAdapter.toText(entity.customEventProperties);
                }
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                if (entity.identifier == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.identifier);
                }
                if (entity.eventType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.eventType);
                }
                // Bound as a string. The untyped query and the prune statement both order and
                // match rows on this column.
                if (entity.timestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.timestamp);
                }
                // Properties is flattened into columns 8 to 19. An event with no Properties object
                // gets twelve NULLs in the else branch, and the read methods turn those NULLs back
                // into a null Properties.
                final Properties propertiesEntity = entity.properties;
                if (propertiesEntity != null) {
                    if (propertiesEntity.subviewId == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, propertiesEntity.subviewId);
                    }
                    if (propertiesEntity.subviewTitle == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, propertiesEntity.subviewTitle);
                    }
                    // The null check comes before bindLong because passing a null Integer there
                    // would unbox it and throw. A non-null value widens from int to long.
                    if (propertiesEntity.subviewLevel == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindLong(10, propertiesEntity.subviewLevel);
                    }
                    if (propertiesEntity.linkMethod == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, propertiesEntity.linkMethod);
                    }
                    if (propertiesEntity.url == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, propertiesEntity.url);
                    }
                    // The payload map is written as text by anyMapAdapter, and the read methods
                    // parse it back with that same adapter.
                    final String tmp_1;
                    if (propertiesEntity.payload == null) {
                        tmp_1 = null;
                    } else {
                        tmp_1 = AnalyticsEventDao.this.converters.anyMapAdapter.toText(propertiesEntity.payload);
                    }
                    if (tmp_1 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, tmp_1);
                    }
                    // resolvedVariables is converted without a null check
                    statement.bindString(14, AnalyticsEventDao.this.converters.stringMapAdapter.toText(propertiesEntity.resolvedVariables));
                    if (propertiesEntity.reason == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, propertiesEntity.reason);
                    }
                    if (propertiesEntity.message == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, propertiesEntity.message);
                    }
                    if (propertiesEntity.source == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, propertiesEntity.source);
                    }
                    if (propertiesEntity.path == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, propertiesEntity.path);
                    }
                    // statusCode is the last Properties column, so the Properties range ends at
                    // index 19.
                    if (propertiesEntity.statusCode == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindLong(19, propertiesEntity.statusCode);
                    }
                } else {
                    // Twelve NULLs, one per Properties column. This count must stay equal to the
                    // number of columns bound in the branch above.
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // StreamContext takes columns 20 to 23 under the same rule: a missing object gives
                // four NULLs. The three numeric fields bind as longs after their null checks.
                final StreamContext listEntity = entity.streamContext;
                if (listEntity != null) {
                    if (listEntity.cardPositionInStream == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, listEntity.cardPositionInStream);
                    }
                    if (listEntity.streamLength == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, listEntity.streamLength);
                    }
                    if (listEntity.streamLengthVisible == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindLong(22, listEntity.streamLengthVisible);
                    }
                    if (listEntity.displayMode == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, listEntity.displayMode);
                    }
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                }
                // CardContext takes columns 24 to 27, in the same order as the INSERT column list,
                // and all four are strings.
                final CardContext inAppMessageEntity = entity.cardContext;
                if (inAppMessageEntity != null) {
                    if (inAppMessageEntity.cardInstanceId == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, inAppMessageEntity.cardInstanceId);
                    }
                    if (inAppMessageEntity.cardInstanceStatus == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, inAppMessageEntity.cardInstanceStatus);
                    }
                    if (inAppMessageEntity.cardPresentation == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, inAppMessageEntity.cardPresentation);
                    }
                    if (inAppMessageEntity.cardViewState == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, inAppMessageEntity.cardViewState);
                    }
                } else {
                    // Four NULLs keep indexes 24 to 27 bound when there is no CardContext.
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                final EventContext eventEntity = entity.eventContext;
                String tmpuserLocalTimestamp;
                // EventContext contributes a single column. The combined condition binds NULL both
                // when the object is absent and when its userLocalTimestamp is null. Reading maps
                // a NULL column to a null EventContext, so those two cases come back the same.
                if (eventEntity == null || (tmpuserLocalTimestamp = eventEntity.userLocalTimestamp) == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, tmpuserLocalTimestamp);
                }
                // SdkContext fills only column 29, the final placeholder. A missing object and a
                // null containerId both store NULL.
                final SdkContext sdkContextEntity = entity.sdkContext;
                if (sdkContextEntity != null) {
                    if (sdkContextEntity.containerId == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, sdkContextEntity.containerId);
                    }
                } else {
                    statement.bindNull(29);
                }
            }
        };
        // Created but not kept
        new DeleteAllEventsStatement(database);
        // Kept in a field because deleteOldEvents acquires it and releases it on every run.
        this.deleteOldStatement = new DeleteOldEventsStatement(database);
    }

    /**
     * Inserts one event in a write transaction. The Object result follows the Kotlin suspend
     * calling convention: it is either Unit or the marker meaning the coroutine has suspended and
     * will resume through the continuation.
     */
    @Override
    public Object insertEvent(final AnalyticsEvent event,
            final Continuation<? super Unit> continuation) {
        // Passing true selects Room's transaction dispatcher rather than its query dispatcher. The
        // continuation resumes with Unit, or with the exception thrown by the callable.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns. If insert throws,
                // endTransaction in the finally block rolls the insert back and the exception
                // passes to the coroutine.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(event);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the prune statement once in its own transaction. For example, with 600 untyped rows of
     * distinct non-null timestamps and no typed rows, the 100 rows with the oldest timestamps are
     * deleted.
     */
    @Override
    public Object deleteOldEvents(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally
                // after the transaction ends, so it goes back to the pool whether the delete
                // succeeds or throws.
                final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteOldStatement.acquire();
                database.beginTransaction();
                try {
                    // The deleted-row count from executeUpdateDelete is dropped, so callers learn
                    // only whether the call succeeded or failed.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteOldStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes each row whose identifier is in the list, building the SQL on every call because the
     * length of the IN list varies. For example, for the list a, b, c the SQL becomes DELETE FROM
     * analytics_event WHERE identifier IN (?,?,?), and the three strings bind to indexes 1, 2 and
     * 3.
     */
    @Override
    public Object deleteEventsByIdentifiers(final List<String> identifiers,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM analytics_event WHERE identifier IN (");
                final int _inputSize = identifiers.size();
                // Adds one placeholder per element, separated by commas, so each identifier counts
                // toward SQLite's limit on host parameters. An empty list gives IN (), which
                // SQLite accepts and which matches no row.
                StringUtil.appendPlaceholders(builder, _inputSize);
                builder.append(")");
                final String _sql = builder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Binding starts at index 1 and follows the list order. A null element binds NULL,
                // and because identifier IN (NULL) is never true in SQL, that element deletes
                // nothing. Duplicate identifiers each take a placeholder, but the matching rows
                // are deleted only once.
                for (String _item : identifiers) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Compiling and binding happen before the transaction, and only execution is
                // inside it. Because the single DELETE is rolled back if it throws, either all
                // listed rows go or none do.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocking read of every row that has an eventType, wrapped in an AnalyticsEventList. It
     * should run off the main thread and outside any suspending Room transaction, which
     * queryTypedEvents asserts.
     */
    @Override
    public AnalyticsEventList getTypedEventList() {
        return new AnalyticsEventList(queryTypedEvents());
    }

    /**
     * Blocking read of at most 500 untyped rows, newest timestamp first, wrapped in the same list
     * type.
     */
    @Override
    public AnalyticsEventList getUntypedEventList() {
        return new AnalyticsEventList(queryUntypedEvents());
    }

    /**
     * Reads every row with a non-null eventType. There is no ORDER BY or LIMIT, so the list grows
     * with the table and rows arrive in whatever order SQLite returns them. Each row is rebuilt
     * column by column into an AnalyticsEvent, and each nested object is recreated only when at
     * least one of its columns holds a value.
     */
    public final ArrayList queryTypedEvents() {
        final String _sql = "SELECT * FROM analytics_event WHERE eventType is not NULL";
        // The query has no bound arguments. The pooled query object goes back to Room in the
        // finally block, together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here when this blocking read is made from inside a suspending transaction
        // context, instead of letting the read run alongside that transaction.
        database.assertNotSuspendingTransaction();
        // false means the cursor is read directly rather than copied into memory first, and null
        // means no cancellation signal. The cursor stays open until the finally block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. A missing column throws IllegalArgumentException here, which means the table
            // schema does not match this DAO.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCustomEventProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customEventProperties");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSubviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewId");
            final int _cursorIndexOfSubviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewTitle");
            final int _cursorIndexOfSubviewLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewLevel");
            final int _cursorIndexOfLinkMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "linkMethod");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfResolvedVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedVariables");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfCardPositionInStream = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPositionInStream");
            final int _cursorIndexOfStreamLength = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLength");
            final int _cursorIndexOfStreamLengthVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLengthVisible");
            final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMode");
            final int _cursorIndexOfCardInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceId");
            final int _cursorIndexOfCardInstanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceStatus");
            final int _cursorIndexOfCardPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPresentation");
            final int _cursorIndexOfCardViewState = CursorUtil.getColumnIndexOrThrow(_cursor, "cardViewState");
            final int _cursorIndexOfUserLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocalTimestamp");
            final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containerId");
            // Sized to the row count up front, so the list never has to grow while rows are added.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AnalyticsEvent _item;
                final String _tmpSiteId;
                // Each column is checked with isNull before it is read, so SQL NULL maps to a Java
                // null for every field.
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomEventProperties)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCustomEventProperties);
                }
                final Map<String, String> _tmpCustomEventProperties;
                // Only non-null text is parsed, so a NULL column gives a null map rather than an
                // empty one.
                if (_tmp == null) {
                    _tmpCustomEventProperties = null;
                } else {
                    _tmpCustomEventProperties = this.converters.stringMapAdapter.fromText(_tmp);
                }
                final String _tmpIdentifier;
                if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                    _tmpIdentifier = null;
                } else {
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                }
                final String _tmpEventType;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmpEventType = null;
                } else {
                    _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                }
                final String _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }
                final Properties _tmpProperties;
                // Properties is rebuilt only when at least one of its twelve columns is non-NULL.
                // For example, an event saved with a Properties whose fields were all null wrote
                // twelve NULLs, so it comes back with properties null instead of an empty
                // Properties. A row holding only statusCode 404 comes back with a Properties that
                // has that code and every other field null.
                if (_cursor.isNull(_cursorIndexOfSubviewId) && _cursor.isNull(_cursorIndexOfSubviewTitle) && _cursor.isNull(_cursorIndexOfSubviewLevel) && _cursor.isNull(_cursorIndexOfLinkMethod) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfResolvedVariables) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfStatusCode)) {
                    _tmpProperties = null;
                } else {
                    final String _tmpSubviewId;
                    if (_cursor.isNull(_cursorIndexOfSubviewId)) {
                        _tmpSubviewId = null;
                    } else {
                        _tmpSubviewId = _cursor.getString(_cursorIndexOfSubviewId);
                    }
                    final String _tmpSubviewTitle;
                    if (_cursor.isNull(_cursorIndexOfSubviewTitle)) {
                        _tmpSubviewTitle = null;
                    } else {
                        _tmpSubviewTitle = _cursor.getString(_cursorIndexOfSubviewTitle);
                    }
                    final Integer _tmpSubviewLevel;
                    if (_cursor.isNull(_cursorIndexOfSubviewLevel)) {
                        _tmpSubviewLevel = null;
                    } else {
                        // getInt returns 0 for a NULL column, so the isNull check before it is
                        // what keeps a missing level null instead of 0.
                        _tmpSubviewLevel = _cursor.getInt(_cursorIndexOfSubviewLevel);
                    }
                    final String _tmpLinkMethod;
                    if (_cursor.isNull(_cursorIndexOfLinkMethod)) {
                        _tmpLinkMethod = null;
                    } else {
                        _tmpLinkMethod = _cursor.getString(_cursorIndexOfLinkMethod);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfPayload);
                    }
                    final Map<String, Object> _tmpPayload;
                    if (_tmp_1 == null) {
                        _tmpPayload = null;
                    } else {
                        // The payload text is parsed into a Map<String, Object> by the same
                        // adapter that wrote it.
                        _tmpPayload = this.converters.anyMapAdapter.fromText(_tmp_1);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfResolvedVariables)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfResolvedVariables);
                    }
                    final Map<String, String> _tmpResolvedVariables;
                    if (_tmp_2 == null) {
                        _tmpResolvedVariables = null;
                    } else {
                        _tmpResolvedVariables = this.converters.stringMapAdapter.fromText(_tmp_2);
                    }
                    final String _tmpReason;
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _tmpReason = null;
                    } else {
                        _tmpReason = _cursor.getString(_cursorIndexOfReason);
                    }
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                    }
                    final String _tmpSource;
                    if (_cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    }
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final Integer _tmpStatusCode;
                    if (_cursor.isNull(_cursorIndexOfStatusCode)) {
                        _tmpStatusCode = null;
                    } else {
                        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                    }
                    // Arguments are passed by position in the Properties constructor order, so
                    // reordering that constructor's parameters means changing this call to match.
                    _tmpProperties = new Properties(_tmpSubviewId, _tmpSubviewTitle, _tmpSubviewLevel, _tmpLinkMethod, _tmpUrl, _tmpPayload, _tmpResolvedVariables, _tmpReason, _tmpMessage, _tmpSource, _tmpPath, _tmpStatusCode);
                }
                final StreamContext _tmpStreamContext;
                // The same all-NULL rule applies to the four stream columns. A row that has only
                // displayMode still produces a StreamContext, with its three numbers null.
                if (_cursor.isNull(_cursorIndexOfCardPositionInStream) && _cursor.isNull(_cursorIndexOfStreamLength) && _cursor.isNull(_cursorIndexOfStreamLengthVisible) && _cursor.isNull(_cursorIndexOfDisplayMode)) {
                    _tmpStreamContext = null;
                } else {
                    final Integer _tmpCardPositionInStream;
                    if (_cursor.isNull(_cursorIndexOfCardPositionInStream)) {
                        _tmpCardPositionInStream = null;
                    } else {
                        _tmpCardPositionInStream = _cursor.getInt(_cursorIndexOfCardPositionInStream);
                    }
                    final Integer _tmpStreamLength;
                    if (_cursor.isNull(_cursorIndexOfStreamLength)) {
                        _tmpStreamLength = null;
                    } else {
                        _tmpStreamLength = _cursor.getInt(_cursorIndexOfStreamLength);
                    }
                    final Integer _tmpStreamLengthVisible;
                    if (_cursor.isNull(_cursorIndexOfStreamLengthVisible)) {
                        _tmpStreamLengthVisible = null;
                    } else {
                        _tmpStreamLengthVisible = _cursor.getInt(_cursorIndexOfStreamLengthVisible);
                    }
                    final String _tmpDisplayMode;
                    if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
                        _tmpDisplayMode = null;
                    } else {
                        _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
                    }
                    _tmpStreamContext = new StreamContext(_tmpCardPositionInStream, _tmpStreamLength, _tmpStreamLengthVisible, _tmpDisplayMode);
                }
                final CardContext _tmpCardContext;
                // A CardContext exists on the read event exactly when at least one of the four
                // card columns is non-NULL.
                if (_cursor.isNull(_cursorIndexOfCardInstanceId) && _cursor.isNull(_cursorIndexOfCardInstanceStatus) && _cursor.isNull(_cursorIndexOfCardPresentation) && _cursor.isNull(_cursorIndexOfCardViewState)) {
                    _tmpCardContext = null;
                } else {
                    final String _tmpCardInstanceId;
                    if (_cursor.isNull(_cursorIndexOfCardInstanceId)) {
                        _tmpCardInstanceId = null;
                    } else {
                        _tmpCardInstanceId = _cursor.getString(_cursorIndexOfCardInstanceId);
                    }
                    final String _tmpCardInstanceStatus;
                    if (_cursor.isNull(_cursorIndexOfCardInstanceStatus)) {
                        _tmpCardInstanceStatus = null;
                    } else {
                        _tmpCardInstanceStatus = _cursor.getString(_cursorIndexOfCardInstanceStatus);
                    }
                    final String _tmpCardPresentation;
                    if (_cursor.isNull(_cursorIndexOfCardPresentation)) {
                        _tmpCardPresentation = null;
                    } else {
                        _tmpCardPresentation = _cursor.getString(_cursorIndexOfCardPresentation);
                    }
                    final String _tmpCardViewState;
                    if (_cursor.isNull(_cursorIndexOfCardViewState)) {
                        _tmpCardViewState = null;
                    } else {
                        _tmpCardViewState = _cursor.getString(_cursorIndexOfCardViewState);
                    }
                    _tmpCardContext = new CardContext(_tmpCardInstanceId, _tmpCardInstanceStatus, _tmpCardPresentation, _tmpCardViewState);
                }
                final EventContext _tmpEventContext;
                // EventContext has one column, so it is created exactly when userLocalTimestamp is
                // non-NULL, and it always carries that string.
                if (!_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
                    final String _tmpUserLocalTimestamp;
                    if (_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
                        _tmpUserLocalTimestamp = null;
                    } else {
                        _tmpUserLocalTimestamp = _cursor.getString(_cursorIndexOfUserLocalTimestamp);
                    }
                    _tmpEventContext = new EventContext(_tmpUserLocalTimestamp);
                } else {
                    _tmpEventContext = null;
                }
                final SdkContext _tmpSdkContext;
                // SdkContext follows the same single-column rule, keyed on containerId.
                if (!_cursor.isNull(_cursorIndexOfContainerId)) {
                    final String _tmpContainerId;
                    if (_cursor.isNull(_cursorIndexOfContainerId)) {
                        _tmpContainerId = null;
                    } else {
                        _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
                    }
                    _tmpSdkContext = new SdkContext(_tmpContainerId);
                } else {
                    _tmpSdkContext = null;
                }
                // The constructor order differs from the column order, because properties and the
                // nested contexts sit between userId and identifier. The ninth argument is always
                // null, since the binder writes no column for it, so that field never survives a
                // round trip through this table.
                _item = new AnalyticsEvent(_tmpSiteId, _tmpEventName, _tmpUserId, _tmpProperties, _tmpCustomEventProperties, _tmpStreamContext, _tmpCardContext, _tmpEventContext, null, _tmpSdkContext, _tmpIdentifier, _tmpEventType, _tmpTimestamp);
                _result.add(_item);
            }
            // An empty table, or no matching rows, gives an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed and the query object released even when building an event
            // throws, for example when a converter fails on stored text.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads rows with a NULL eventType, newest timestamp first, capped at 500 rows. Each row is
     * mapped to an event the same way as in queryTypedEvents. For example, with 620 untyped rows
     * stored, the 500 with the greatest timestamp values are returned and the other 120 are left
     * out.
     */
    public final ArrayList queryUntypedEvents() {
        // The same ordering and the same 500 limit appear in the subquery of
        // DeleteOldEventsStatement. The timestamps are compared as the values stored by the
        // binder.
        final String _sql = "SELECT * from analytics_event WHERE eventType is NULL ORDER BY timestamp DESC LIMIT 500";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The cursor returns rows in ORDER BY order, and the loop appends them in turn, so the
        // list keeps the newest first.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Looking columns up by name makes the mapping independent of the column order that
            // SELECT * returns.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCustomEventProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "customEventProperties");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSubviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewId");
            final int _cursorIndexOfSubviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewTitle");
            final int _cursorIndexOfSubviewLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewLevel");
            final int _cursorIndexOfLinkMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "linkMethod");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfResolvedVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedVariables");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfCardPositionInStream = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPositionInStream");
            final int _cursorIndexOfStreamLength = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLength");
            final int _cursorIndexOfStreamLengthVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLengthVisible");
            final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMode");
            final int _cursorIndexOfCardInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceId");
            final int _cursorIndexOfCardInstanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInstanceStatus");
            final int _cursorIndexOfCardPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPresentation");
            final int _cursorIndexOfCardViewState = CursorUtil.getColumnIndexOrThrow(_cursor, "cardViewState");
            final int _cursorIndexOfUserLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "userLocalTimestamp");
            final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containerId");
            // There are at most 500 rows here because of the LIMIT, so this presized capacity
            // never exceeds 500.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AnalyticsEvent _item;
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomEventProperties)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCustomEventProperties);
                }
                final Map<String, String> _tmpCustomEventProperties;
                // A NULL column leaves customEventProperties null, while stored text is decoded
                // into a string-to-string map.
                if (_tmp == null) {
                    _tmpCustomEventProperties = null;
                } else {
                    _tmpCustomEventProperties = this.converters.stringMapAdapter.fromText(_tmp);
                }
                final String _tmpIdentifier;
                if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                    _tmpIdentifier = null;
                } else {
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                }
                final String _tmpEventType;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmpEventType = null;
                } else {
                    _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                }
                final String _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }
                final Properties _tmpProperties;
                // All twelve Properties columns must be NULL for properties to be null. A single
                // non-NULL column, such as a reason string, is enough to produce a Properties
                // object.
                if (_cursor.isNull(_cursorIndexOfSubviewId) && _cursor.isNull(_cursorIndexOfSubviewTitle) && _cursor.isNull(_cursorIndexOfSubviewLevel) && _cursor.isNull(_cursorIndexOfLinkMethod) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfResolvedVariables) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfStatusCode)) {
                    _tmpProperties = null;
                } else {
                    final String _tmpSubviewId;
                    if (_cursor.isNull(_cursorIndexOfSubviewId)) {
                        _tmpSubviewId = null;
                    } else {
                        _tmpSubviewId = _cursor.getString(_cursorIndexOfSubviewId);
                    }
                    final String _tmpSubviewTitle;
                    if (_cursor.isNull(_cursorIndexOfSubviewTitle)) {
                        _tmpSubviewTitle = null;
                    } else {
                        _tmpSubviewTitle = _cursor.getString(_cursorIndexOfSubviewTitle);
                    }
                    final Integer _tmpSubviewLevel;
                    if (_cursor.isNull(_cursorIndexOfSubviewLevel)) {
                        _tmpSubviewLevel = null;
                    } else {
                        // Without the isNull check, a NULL subviewLevel would read back as 0.
                        _tmpSubviewLevel = _cursor.getInt(_cursorIndexOfSubviewLevel);
                    }
                    final String _tmpLinkMethod;
                    if (_cursor.isNull(_cursorIndexOfLinkMethod)) {
                        _tmpLinkMethod = null;
                    } else {
                        _tmpLinkMethod = _cursor.getString(_cursorIndexOfLinkMethod);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfPayload);
                    }
                    final Map<String, Object> _tmpPayload;
                    if (_tmp_1 == null) {
                        _tmpPayload = null;
                    } else {
                        _tmpPayload = this.converters.anyMapAdapter.fromText(_tmp_1);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfResolvedVariables)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfResolvedVariables);
                    }
                    final Map<String, String> _tmpResolvedVariables;
                    if (_tmp_2 == null) {
                        _tmpResolvedVariables = null;
                    } else {
                        // resolvedVariables text is decoded into a Map<String, String>, and a NULL
                        // column leaves it null.
                        _tmpResolvedVariables = this.converters.stringMapAdapter.fromText(_tmp_2);
                    }
                    final String _tmpReason;
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _tmpReason = null;
                    } else {
                        _tmpReason = _cursor.getString(_cursorIndexOfReason);
                    }
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                    }
                    final String _tmpSource;
                    if (_cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    }
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final Integer _tmpStatusCode;
                    if (_cursor.isNull(_cursorIndexOfStatusCode)) {
                        _tmpStatusCode = null;
                    } else {
                        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                    }
                    // The twelve values are passed in the order of the Properties constructor.
                    _tmpProperties = new Properties(_tmpSubviewId, _tmpSubviewTitle, _tmpSubviewLevel, _tmpLinkMethod, _tmpUrl, _tmpPayload, _tmpResolvedVariables, _tmpReason, _tmpMessage, _tmpSource, _tmpPath, _tmpStatusCode);
                }
                final StreamContext _tmpStreamContext;
                if (_cursor.isNull(_cursorIndexOfCardPositionInStream) && _cursor.isNull(_cursorIndexOfStreamLength) && _cursor.isNull(_cursorIndexOfStreamLengthVisible) && _cursor.isNull(_cursorIndexOfDisplayMode)) {
                    _tmpStreamContext = null;
                } else {
                    final Integer _tmpCardPositionInStream;
                    if (_cursor.isNull(_cursorIndexOfCardPositionInStream)) {
                        _tmpCardPositionInStream = null;
                    } else {
                        _tmpCardPositionInStream = _cursor.getInt(_cursorIndexOfCardPositionInStream);
                    }
                    final Integer _tmpStreamLength;
                    if (_cursor.isNull(_cursorIndexOfStreamLength)) {
                        _tmpStreamLength = null;
                    } else {
                        _tmpStreamLength = _cursor.getInt(_cursorIndexOfStreamLength);
                    }
                    final Integer _tmpStreamLengthVisible;
                    if (_cursor.isNull(_cursorIndexOfStreamLengthVisible)) {
                        _tmpStreamLengthVisible = null;
                    } else {
                        _tmpStreamLengthVisible = _cursor.getInt(_cursorIndexOfStreamLengthVisible);
                    }
                    final String _tmpDisplayMode;
                    if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
                        _tmpDisplayMode = null;
                    } else {
                        _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
                    }
                    // All four stream values are passed together, and any of them may be null.
                    _tmpStreamContext = new StreamContext(_tmpCardPositionInStream, _tmpStreamLength, _tmpStreamLengthVisible, _tmpDisplayMode);
                }
                final CardContext _tmpCardContext;
                if (_cursor.isNull(_cursorIndexOfCardInstanceId) && _cursor.isNull(_cursorIndexOfCardInstanceStatus) && _cursor.isNull(_cursorIndexOfCardPresentation) && _cursor.isNull(_cursorIndexOfCardViewState)) {
                    _tmpCardContext = null;
                } else {
                    final String _tmpCardInstanceId;
                    if (_cursor.isNull(_cursorIndexOfCardInstanceId)) {
                        _tmpCardInstanceId = null;
                    } else {
                        _tmpCardInstanceId = _cursor.getString(_cursorIndexOfCardInstanceId);
                    }
                    final String _tmpCardInstanceStatus;
                    if (_cursor.isNull(_cursorIndexOfCardInstanceStatus)) {
                        _tmpCardInstanceStatus = null;
                    } else {
                        _tmpCardInstanceStatus = _cursor.getString(_cursorIndexOfCardInstanceStatus);
                    }
                    final String _tmpCardPresentation;
                    if (_cursor.isNull(_cursorIndexOfCardPresentation)) {
                        _tmpCardPresentation = null;
                    } else {
                        _tmpCardPresentation = _cursor.getString(_cursorIndexOfCardPresentation);
                    }
                    final String _tmpCardViewState;
                    if (_cursor.isNull(_cursorIndexOfCardViewState)) {
                        _tmpCardViewState = null;
                    } else {
                        _tmpCardViewState = _cursor.getString(_cursorIndexOfCardViewState);
                    }
                    // The card values are passed in the order of the CardContext constructor,
                    // which matches the column order 24 to 27.
                    _tmpCardContext = new CardContext(_tmpCardInstanceId, _tmpCardInstanceStatus, _tmpCardPresentation, _tmpCardViewState);
                }
                final EventContext _tmpEventContext;
                // A NULL userLocalTimestamp yields no EventContext, so an event saved with an
                // empty EventContext reads back without one.
                if (!_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
                    final String _tmpUserLocalTimestamp;
                    if (_cursor.isNull(_cursorIndexOfUserLocalTimestamp)) {
                        _tmpUserLocalTimestamp = null;
                    } else {
                        _tmpUserLocalTimestamp = _cursor.getString(_cursorIndexOfUserLocalTimestamp);
                    }
                    _tmpEventContext = new EventContext(_tmpUserLocalTimestamp);
                } else {
                    _tmpEventContext = null;
                }
                final SdkContext _tmpSdkContext;
                // A NULL containerId yields no SdkContext.
                if (!_cursor.isNull(_cursorIndexOfContainerId)) {
                    final String _tmpContainerId;
                    if (_cursor.isNull(_cursorIndexOfContainerId)) {
                        _tmpContainerId = null;
                    } else {
                        _tmpContainerId = _cursor.getString(_cursorIndexOfContainerId);
                    }
                    _tmpSdkContext = new SdkContext(_tmpContainerId);
                } else {
                    _tmpSdkContext = null;
                }
                // Same positional construction as in the typed query: the ninth argument is null,
                // and identifier, eventType and timestamp come last. Here eventType is always
                // null, because of the WHERE clause.
                _item = new AnalyticsEvent(_tmpSiteId, _tmpEventName, _tmpUserId, _tmpProperties, _tmpCustomEventProperties, _tmpStreamContext, _tmpCardContext, _tmpEventContext, null, _tmpSdkContext, _tmpIdentifier, _tmpEventType, _tmpTimestamp);
                _result.add(_item);
            }
            // Returns the newest-first list. It is empty when there are no untyped rows.
            return _result;
        } finally {
            // Both resources are freed on every exit path, including exceptions from
            // getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }
}
