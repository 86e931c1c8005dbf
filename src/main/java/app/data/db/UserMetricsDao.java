package app.data.db;

import androidx.room.Dao;
import androidx.room.Query;

import kotlin.Unit;

/*
 * Dao to store user metrics data in the database.
 */
@Dao
public abstract class UserMetricsDao {

    /**
     * Removes every user_metrics row. The implementation is in UserMetricsDaoImpl.
     */
    @Query("DELETE FROM user_metrics")
    public abstract Object deleteAll(kotlin.coroutines.Continuation<? super Unit> $completion);
}
