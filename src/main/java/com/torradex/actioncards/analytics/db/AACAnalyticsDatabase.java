/*
 * Room database declaration for the analytics_event table at schema version 5. It uses
 * AnalyticsConverters for column conversion and exposes a single DAO. The concrete class is
 * AACAnalyticsDatabase_Impl.
 */
package com.torradex.actioncards.analytics.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;

import analytics.store.AnalyticsConverters;
import analytics.store.AnalyticsDao;

@Database(entities={AnalyticsEvent.class},version=5,exportSchema=false)
@TypeConverters({AnalyticsConverters.class})
public abstract class AACAnalyticsDatabase extends RoomDatabase {
    
    // Shared instance slot. Being volatile, a write from one thread is visible to reads on other
    // threads.
    public static volatile AACAnalyticsDatabase instance;
    public static final a_2 a = new a_2();
    
    public abstract AnalyticsDao analyticsDao();
    
    public static final class a_2 {}
}
