/*
 * Declares the Room operations on theme rows: a replacing insert and a lookup of one row by stream
 * container id, both blocking, and a delete of every row that takes a Continuation.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface ThemeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final ThemeEntity theme);

    @Query("DELETE FROM theme")
    Object deleteAll(final Continuation<? super Unit> continuation);

    @Query("SELECT * FROM theme WHERE stream_container_id = :streamContainerId")
    ThemeEntity findByStreamContainerId(final String streamContainerId);
}
