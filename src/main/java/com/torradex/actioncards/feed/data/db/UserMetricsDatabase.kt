package com.torradex.actioncards.feed.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.db.UserMetricsDao
import app.data.db.UserMetricsEntity

/**
 * The in-memory store of the user metrics (user_metrics); built once by the core module and kept
 * in instance.
 */
@Database(entities = [UserMetricsEntity::class], version = 1, exportSchema = false)
abstract class UserMetricsDatabase : RoomDatabase() {
    abstract fun userMetricsDao(): UserMetricsDao

    companion object {
        @Volatile
        var instance: UserMetricsDatabase? = null
    }
}
