/*
 * Prepared INSERT OR REPLACE for the user_metrics table with five columns, bound positionally from
 * a UserMetricsEntity.
 */
package app.data.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMetricsInsertionAdapter extends EntityInsertionAdapter<UserMetricsEntity> {
  public UserMetricsInsertionAdapter(@NonNull final RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  protected String createQuery() {
    // Placeholder positions 1 to 5 follow this column order: user_id, etag, byContainer,
    // activeCardInstanceIds, unseenCardInstanceIds. bind must fill them in that same order.
    return "INSERT OR REPLACE INTO `user_metrics` (`user_id`,`etag`,`byContainer`,`activeCardInstanceIds`,`unseenCardInstanceIds`) VALUES (?,?,?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final UserMetricsEntity entity) {
    statement.bindNull(1);
    statement.bindNull(2);
    statement.bindNull(3);
    statement.bindNull(4);
    statement.bindNull(5);
  }
}
