/*
 * Room entity that stores one card feed per container id in the stream_container table, together
 * with its etag and an optional user id.
 */
package app.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torradex.actioncards.feed.data.model.CardFeed

@Entity(tableName = "stream_container")
data class StreamContainerEntity(
    @PrimaryKey
    @ColumnInfo(name = "container_id")
    @JvmField val containerId: String,
    @ColumnInfo(name = "card_feed")
    @JvmField val cardFeed: CardFeed,
    @ColumnInfo(name = "etag")
    @JvmField val etag: String,
    @JvmField val userId: String?,
)
