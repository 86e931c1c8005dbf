/*
 * Reusable shared statement that empties the user_metrics table; Room compiles it once per
 * database and hands it out through acquire and release.
 */
package app.data.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMetricsDeleteStatement extends SharedSQLiteStatement {
  public UserMetricsDeleteStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM user_metrics";
    return _query;
  }
}
