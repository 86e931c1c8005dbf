package com.torradex.actioncards.feed.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.db.FeedConverters
import app.data.db.StreamContainerDao
import app.data.db.StreamContainerEntity

/**
 * The in-memory store of the card feeds per stream container (stream_container); built once by
 * StreamContainerDatabaseDefinition and kept in INSTANCE.
 */
@Database(entities = [StreamContainerEntity::class], version = 1, exportSchema = false)
@TypeConverters(FeedConverters::class)
abstract class AACStreamContainerDatabase : RoomDatabase() {
    abstract fun streamContainerDao(): StreamContainerDao

    companion object {
        @Volatile
        var INSTANCE: AACStreamContainerDatabase? = null
    }
}
