/*
 * Concrete Room database for the analytics events. It opens SQLite through the configured helper
 * factory, creates the analytics_event table and the room_master_table hash row on a new database,
 * and checks an existing table against the expected schema. It hands out one lazily built DAO and
 * can wipe the table. Opening stores the database handle and starts the invalidation tracker on
 * analytics_event before registered callbacks run. Registered callbacks are also told about
 * creation and about destructive migration.
 */
package com.torradex.actioncards.analytics.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analytics.store.AnalyticsDao;
import analytics.store.AnalyticsEventDao;

/**
 * Every override here either builds SQLite plumbing for the single analytics_event table or
 * returns empty migration metadata.
 */
public final class AACAnalyticsDatabase_Impl extends AACAnalyticsDatabase {
    /**
     * Volatile so that the double-checked creation in analyticsDao() publishes a fully built instance to
     * other threads.
     */
    public volatile AnalyticsEventDao c;

    /**
     * The unlocked read is the fast path once the DAO exists. The second null check under the lock
     * stops two racing threads from each creating a DAO.
     */
    @Override
    public AnalyticsDao analyticsDao() {
        if (c != null)
            return c;
        synchronized (this) {
            if (c == null)
                c = new AnalyticsEventDao(this);
            return c;
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _mapContainer = new HashMap<>();
        // Declares that AnalyticsDao needs no type converters.
        _mapContainer.put(AnalyticsDao.class, Collections.emptyList());
        return _mapContainer;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when called on the main thread, because the delete and vacuum below
        // block on disk I/O.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction starts, so the finally block can
        // still checkpoint and vacuum through it.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached. If an exception is
            // thrown, endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `analytics_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the delete failed. The full checkpoint moves the write-ahead log into
            // the main file, and the cursor is closed at once because no rows are needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when this call is nested inside another one.
            if (!_db.inTransaction())
                _db.execSQL("VACUUM");
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only analytics_event.
        HashMap<String, String> shadowTablesMap=new HashMap<>(0);
        HashMap<String, Set<String>> viewTables=new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "analytics_event");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries version 5, matching the @Database version. The two strings passed
        // after the delegate are the identity hash, which must equal the value stored in
        // room_master_table, and the legacy hash.
        RoomOpenHelper _openCallback=new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each column here matches an entry in onValidateSchema. Identifier is the primary
                // key, and the NOT NULL columns are siteId, eventName, userId, identifier,
                // timestamp and userLocalTimestamp.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event` (`siteId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `userId` TEXT NOT NULL, `customEventProperties` TEXT, `identifier` TEXT NOT NULL, `eventType` TEXT, `timestamp` TEXT NOT NULL, `subviewId` TEXT, `subviewTitle` TEXT, `subviewLevel` INTEGER, `linkMethod` TEXT, `url` TEXT, `payload` TEXT, `resolvedVariables` TEXT, `reason` TEXT, `message` TEXT, `source` TEXT, `path` TEXT, `statusCode` INTEGER, `cardPositionInStream` INTEGER, `streamLength` INTEGER, `streamLengthVisible` INTEGER, `displayMode` TEXT, `cardInstanceId` TEXT, `cardInstanceStatus` TEXT, `cardPresentation` TEXT, `cardViewState` TEXT, `userLocalTimestamp` TEXT NOT NULL, `containerId` TEXT, PRIMARY KEY(`identifier`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a fixed row. It must stay equal to the hash passed
                // to RoomOpenHelper, or opening reports a mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c9918b85064d8e2b2af6d8902889f0c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The table is dropped before callbacks hear of the destructive migration, so they
                // see a database without it.
                _db.execSQL("DROP TABLE IF EXISTS `analytics_event`");
                // mCallbacks is null when no callbacks were registered. Each loop reads the size
                // once and calls the callbacks in list order.
                if (mCallbacks != null) {
                    int size=mCallbacks.size();
                    for (int i=0; i < size; i++)
                        mCallbacks.get(i).onDestructiveMigration(_db);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards first-time creation to the registered callbacks in list order.
                if (mCallbacks != null) {
                    int size=mCallbacks.size();
                    for (int i=0; i < size; i++)
                        mCallbacks.get(i).onCreate(_db);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is initialised and before the callbacks
                // run, so both can rely on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int size=mCallbacks.size();
                    for (int i=0; i < size; i++)
                        mCallbacks.get(i).onOpen(_db);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrations run. This schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }


            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected table. Each Column gives the name, SQL type, not-null flag,
                // primary-key position and no default value. The initial capacity of 29 fits the
                // 29 columns.
                HashMap<String, TableInfo.Column> _columnsAnalyticsEvent=new HashMap<String, TableInfo.Column>(29);
                _columnsAnalyticsEvent.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("customEventProperties", new TableInfo.Column("customEventProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 makes identifier the only primary-key column, matching PRIMARY
                // KEY(`identifier`) in the create statement.
                _columnsAnalyticsEvent.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("subviewId", new TableInfo.Column("subviewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("subviewTitle", new TableInfo.Column("subviewTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("subviewLevel", new TableInfo.Column("subviewLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("linkMethod", new TableInfo.Column("linkMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("resolvedVariables", new TableInfo.Column("resolvedVariables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("cardPositionInStream", new TableInfo.Column("cardPositionInStream", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("streamLength", new TableInfo.Column("streamLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("streamLengthVisible", new TableInfo.Column("streamLengthVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("displayMode", new TableInfo.Column("displayMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("cardInstanceId", new TableInfo.Column("cardInstanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("cardInstanceStatus", new TableInfo.Column("cardInstanceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("cardPresentation", new TableInfo.Column("cardPresentation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("cardViewState", new TableInfo.Column("cardViewState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("userLocalTimestamp", new TableInfo.Column("userLocalTimestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("containerId", new TableInfo.Column("containerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected for this table.
                HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvent=new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesAnalyticsEvent=new HashSet<TableInfo.Index>(0);
                TableInfo _infoAnalyticsEvent=new TableInfo("analytics_event", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent);
                // Reads the live table's structure from the open database and compares it with the
                // expected one. A single difference in type, nullability or key position for any
                // column gives a failed result whose message prints both versions.
                TableInfo _existingAnalyticsEvent=TableInfo.read(_db, "analytics_event");
                if (!_infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "analytics_event(com.torradex.actioncards.analytics.model.AnalyticsEvent).\n"
                            + " Expected:\n" + _infoAnalyticsEvent + "\n"
                            + " Found:\n" + _existingAnalyticsEvent);
                }
                // A match lets opening continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3c9918b85064d8e2b2af6d8902889f0c", "a4d12a87dd9488e3054dda1d57062eb9");
        // Wraps the Room callback into the SQLite helper configuration, taking the context and
        // database name from the Room configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig=SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory supplied in the configuration decides the concrete SQLite helper.
        final SupportSQLiteOpenHelper _helper=configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so each call returns a new empty set.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet=new HashSet<>();
        return _autoMigrationSpecsSet;
    }
}
