/*
 * Implements the user-metrics DAO's clear operation as a suspending call. deleteAll passes a
 * callable to CoroutinesRoom.execute, which runs it in a transaction off the caller's thread. The
 * callable borrows the shared DELETE statement, runs it between beginTransaction and
 * endTransaction, and returns it in finally. The insertion adapter and the delete statement are
 * both built against the database passed to the constructor.
 */
package app.data.db;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.analytics.utils.UserMetricsConverters;



import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMetricsDaoImpl extends UserMetricsDao {
  private final RoomDatabase __db;

  private final UserMetricsInsertionAdapter insertionAdapter;

  private final UserMetricsDeleteStatement deleteStatement;

  private final FeedConverters __analyticsTracker = new FeedConverters();

  private final UserMetricsConverters converters = new UserMetricsConverters();

  public UserMetricsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new UserMetricsInsertionAdapter(__db);
    this.deleteStatement = new UserMetricsDeleteStatement(__db);
  }

  @NonNull
  @Override
  public Object deleteAll(final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // If executeUpdateDelete throws, this line is skipped, so endTransaction rolls the
          // delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is returned even when the delete
          // fails.
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
