/*
 * Room entity for the theme table, keyed by stream container id, holding an optional theme payload
 * and the etag stored with it.
 */
package app.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torradex.actioncards.feed.data.model.ThemePayload

@Entity(tableName = "theme")
data class ThemeEntity(
    @PrimaryKey
    @ColumnInfo(name = "stream_container_id")
    @JvmField val streamContainerId: String,
    @ColumnInfo(name = "theme")
    @JvmField val theme: ThemePayload?,
    @ColumnInfo(name = "etag")
    @JvmField val etag: String,
)
