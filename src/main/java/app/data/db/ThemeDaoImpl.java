/*
 * Stores and reads theme rows for a stream container in the `theme` table, where the theme payload
 * is saved as JSON text next to an etag. Writes run through a precompiled INSERT OR REPLACE
 * adapter inside a blocking transaction. Clearing the table is a suspending call that runs a
 * shared DELETE statement through CoroutinesRoom. Lookups by stream container id turn the first
 * matching row back into a ThemeEntity. The static FeedConverters.themePayloadAdapter both writes
 * and reads the JSON, so the two directions stay symmetric.
 */
package app.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.feed.data.model.ThemePayload;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeDaoImpl implements ThemeDao {
  private final RoomDatabase __db;

  // Built once for this database and reused for every insert. Because of OR REPLACE, a row that
  // conflicts on a unique constraint is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<ThemeEntity> insertionAdapter;

  private final ThemeDeleteStatement deleteStatement;

  private final FeedConverters converters = new FeedConverters();

  public ThemeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ThemeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `theme` (`stream_container_id`,`theme`,`etag`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThemeEntity entity) {
        // Each nullable field is bound as SQL NULL explicitly, because bindString rejects a null
        // value.
        if (entity.streamContainerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.streamContainerId);
        }
        // The theme payload is stored in serialized form
        final String _tmp = entity.theme != null ? FeedConverters.themePayloadAdapter.toJson(entity.theme) : null;
        // A null theme is never handed to the adapter; it is stored as NULL in column 2.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.etag == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.etag);
        }
      }
    };
    this.deleteStatement = new ThemeDeleteStatement(__db);
  }

  @Override
  public void insert(final ThemeEntity theme) {
    // This blocking insert throws if called while a suspending Room transaction is active on this
    // thread. setTransactionSuccessful is reached only if the insert does not throw, so a failed
    // insert is rolled back by endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapter.insert(theme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // The second argument, true, makes CoroutinesRoom run the callable in a transaction off the
    // caller's thread and resume the continuation with Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed here and handed back in finally, after endTransaction,
        // so it returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public ThemeEntity findByStreamContainerId(final String streamContainerId) {
    final String _sql = "SELECT * FROM theme WHERE stream_container_id = ?";
    // The query object comes from a pool and has one argument slot; it is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and `= NULL` never matches in SQL, so a null id always yields a
    // null result.
    if (streamContainerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamContainerId);
    }
    __db.assertNotSuspendingTransaction();
    // false means no cursor copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, not position, and each lookup throws if the column is absent
      // from the result.
      final int _cursorIndexOfStreamContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_container_id");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final ThemeEntity _result;
      // Only the first row is read; with no matching row the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpStreamContainerId;
        if (_cursor.isNull(_cursorIndexOfStreamContainerId)) {
          _tmpStreamContainerId = null;
        } else {
          _tmpStreamContainerId = _cursor.getString(_cursorIndexOfStreamContainerId);
        }
        final ThemePayload _tmpTheme;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTheme);
        }
        // A NULL theme column yields a null payload without calling the parser.
        try {
          _tmpTheme = _tmp != null ? FeedConverters.themePayloadAdapter.fromJson(_tmp) : null;
        } catch (java.io.IOException e) {
          // A stored theme that no longer parses is a broken row, not a recoverable state.
          throw new IllegalStateException(e);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _result = new ThemeEntity(_tmpStreamContainerId,_tmpTheme,_tmpEtag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the success and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
