/*
 * Shared Room statement whose single SQL text removes every row of analytics_event, with no
 * arguments to bind.
 */
package analytics.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllEventsStatement extends SharedSQLiteStatement {
    public DeleteAllEventsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM analytics_event";
    }
}
