/*
 * Shared statement that deletes every row of the theme table; callers acquire it, execute it, and
 * release it so the compiled statement is reused.
 */
package app.data.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeDeleteStatement extends SharedSQLiteStatement {
  public ThemeDeleteStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM theme";
    return _query;
  }
}
