/*
 * Opens and checks the SQLite file behind AACStreamContainerDatabase. createOpenHelper hands Room
 * a delegate that creates, drops and validates the stream_container table at schema version 1, and
 * onOpen records the database and starts the invalidation tracker on that table. The DAO is built
 * lazily and then shared, and clearAllTables empties the table and compacts the file.
 */
package com.torradex.actioncards.feed.data.db;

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

import app.data.db.StreamContainerDao;
import app.data.db.StreamContainerDaoImpl;

/**
 * Room's implementation of AACStreamContainerDatabase (as its annotation processor writes it): the stream_container table and
 * its DAO.
 */
public final class AACStreamContainerDatabase_Impl extends AACStreamContainerDatabase {
    /**
     * Volatile so that the unlocked first check in streamContainerDao sees a fully built DAO once
     * another thread has set it.
     */
    private volatile StreamContainerDao _dao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // This version and the hash passed below are compared with the values stored in the file
        // to choose between creating, migrating or only validating.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // container_id is the key, card_feed and etag are required, and userId may be
                // null; onValidateSchema expects exactly this layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stream_container` (`container_id` TEXT NOT NULL, `card_feed` TEXT NOT NULL, `etag` TEXT NOT NULL, `userId` TEXT, PRIMARY KEY(`container_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash has to match RoomOpenHelper's two hash arguments, or a
                // later open rejects the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48c7e01f038cb10477fea1b9bfc70b60')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `stream_container`");
                if (mCallbacks != null) {
                    // The callbacks are told about the destructive migration only after the table
                    // has been dropped.
                    for (int i = 0; i < mCallbacks.size(); i++) mCallbacks.get(i).onDestructiveMigration(db);
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) mCallbacks.get(i).onCreate(db);
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Set before the tracker and the callbacks run, so both see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) mCallbacks.get(i).onOpen(db);
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(4);
                // Arguments: name, SQL type, not-null flag, primary-key position (1 for the key
                // column, 0 otherwise), default, origin.
                _columns.put("container_id", new TableInfo.Column("container_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("card_feed", new TableInfo.Column("card_feed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("stream_container", _columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existing = TableInfo.read(db, "stream_container");
                // Example: a file whose card_feed column allows NULL differs in the not-null flag,
                // so validation fails and reports both layouts.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "stream_container.\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "48c7e01f038cb10477fea1b9bfc70b60", "48c7e01f038cb10477fea1b9bfc70b60");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only stream_container is watched; the empty maps mean no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "stream_container");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction that endTransaction closes in the finally block
            // even when the delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stream_container`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Writes the write-ahead log back into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Skipped while an outer transaction is open, because VACUUM cannot run inside one.
            if (!_db.inTransaction()) _db.execSQL("VACUUM");
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converter supplied at build time.
        _typeConvertersMap.put(StreamContainerDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // With no automatic migrations, version changes rely on migrations given at build time or
        // on a destructive rebuild.
        return Arrays.asList();
    }

    @Override
    public StreamContainerDao streamContainerDao() {
        // The fast path avoids the lock after the first call; the null check repeated under the
        // lock makes sure only one DAO is ever built.
        if (_dao != null) return _dao;
        synchronized (this) {
            if (_dao == null) _dao = new StreamContainerDaoImpl(this);
            return _dao;
        }
    }
}
