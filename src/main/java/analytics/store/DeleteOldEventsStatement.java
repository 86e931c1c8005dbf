/*
 * Shared Room statement that deletes analytics_event rows, typed or untyped, whose timestamp is
 * not among the timestamps of the 500 newest untyped rows.
 */
package analytics.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldEventsStatement extends SharedSQLiteStatement {
    public DeleteOldEventsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM analytics_event where timestamp NOT IN (SELECT timestamp FROM analytics_event WHERE eventType is NULL" +
                              " ORDER BY timestamp DESC LIMIT 500)";
    }
}
