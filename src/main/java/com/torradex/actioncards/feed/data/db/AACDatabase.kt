/*
 * Declares the Room database that holds the theme and font-family tables and hands out one shared
 * instance per process. The first caller's context builds the file aac_sdk.db, and later calls
 * return that same object whatever context they pass. The schema is at version 9. The 7 to 8 step
 * drops the old stream_container table. Any upgrade that registered migrations cannot cover
 * recreates the tables, which loses their rows.
 */
package com.torradex.actioncards.feed.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.coroutines2.ErrorLogger
import app.data.db.FeedConverters
import app.data.db.FontFamilyDao
import app.data.db.ThemeDao
import app.data.db.ThemeEntity

@Database(entities = [ThemeEntity::class, FontFamilyEntity::class], version = 9, exportSchema = false)
@TypeConverters(FeedConverters::class)
abstract class AACDatabase : RoomDatabase() {
    abstract fun streamContainerDao(): ThemeDao
    abstract fun fontFamilyDao(): FontFamilyDao

    companion object {
        @Volatile
        private var instance: AACDatabase? = null
        fun getDatabase(context: Context): AACDatabase {
            // The volatile read outside the lock is the fast path. The second check inside
            // synchronized stops two threads that both saw null from building two databases.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context, AACDatabase::class.java, "aac_sdk.db")
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_7_8)
                    .build().also { instance = it }
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    // If the drop fails, the exception is logged and not rethrown, so Room carries
                    // on with the upgrade.
                    db.execSQL(
                        "DROP TABLE stream_container"
                    )

                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
        }
    }
}
