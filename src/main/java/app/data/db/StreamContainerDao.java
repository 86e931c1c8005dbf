/*
 * Declares the Room operations on stream_container rows, each holding a container id, a card feed,
 * an etag and a user id; StreamContainerDaoImpl supplies the bodies. The lookup by container and
 * user comes in three forms: a blocking call, a suspend-style call taking a Continuation, and a
 * LiveData that queries again when the table changes.
 */
package app.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torradex.actioncards.feed.data.model.CardFeed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@Dao
public abstract class StreamContainerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(final StreamContainerEntity streamContainerEntity);

    @Query("SELECT * FROM stream_container WHERE container_id = :streamContainerId AND userId = :userId")
    public abstract StreamContainerEntity findByContainer(final String streamContainerId, final String userId);

    @Query("SELECT * FROM stream_container WHERE container_id = :streamContainerId AND userId = :userId")
    public abstract Object loadByContainer(final String streamContainerId, final String userId, final Continuation<? super StreamContainerEntity> continuation);

    @Query("SELECT * FROM stream_container WHERE container_id = :streamContainerId AND userId = :userId")
    public abstract LiveData<StreamContainerEntity> observeByContainer(final String streamContainerId, final String userId);

    @Query("DELETE FROM stream_container")
    public abstract Object deleteAll(final Continuation<? super Unit> continuation);

    /**
     * Unlike the lookups, this update matches on container_id alone, so it changes the feed of
     * every row with that container id, whatever its userId.
     */
    @Query("UPDATE stream_container SET card_feed = :cardFeed WHERE container_id = :streamContainerId")
    public abstract Object updateCardFeed(final CardFeed cardFeed, final String streamContainerId, final ContinuationImpl continuation);
}
