/*
 * Opens and checks the SQLite file behind AACDatabase. createOpenHelper hands Room a delegate that
 * creates, drops and validates the theme and font_family tables at schema version 9, and onOpen
 * records the database and starts the invalidation tracker on both tables. The two DAOs are built
 * lazily and then shared by all callers, and clearAllTables empties both tables in one
 * transaction.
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

import app.data.db.FontFamilyDao;
import app.data.db.FontFamilyDaoImpl;
import app.data.db.ThemeDao;
import app.data.db.ThemeDaoImpl;

/**
 * Room's implementation of AACDatabase (as its annotation processor writes it): the theme and
 * font_family tables at schema version 9, and their DAOs.
 */
public final class AACDatabase_Impl extends AACDatabase {
    private volatile ThemeDao _themeDao;

    private volatile FontFamilyDao _fontFamilyDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper compares this version and the identity hash passed below with what the
        // file stores, to decide whether to create tables, migrate or only validate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // theme is keyed by stream_container_id, and its theme column may be null while
                // etag may not; onValidateSchema must expect exactly these definitions.
                db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`stream_container_id` TEXT NOT NULL, `theme` TEXT, `etag` TEXT NOT NULL, PRIMARY KEY(`stream_container_id`))");
                // AUTOINCREMENT makes SQLite hand out font_family_id values that are never reused,
                // even after rows are deleted; src is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `font_family` (`font_family_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `weight` TEXT NOT NULL, `style` TEXT NOT NULL, `src` TEXT, `filePath` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the two hash arguments of
                // RoomOpenHelper for a later open to accept the file as this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '379f621b208e329acfe05c87c70e1962')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `theme`");
                db.execSQL("DROP TABLE IF EXISTS `font_family`");
                // Both tables are dropped before the callbacks hear of the destructive migration;
                // with no callbacks registered, the loop is skipped.
                if (mCallbacks != null) {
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
                // Set before the tracker starts and the callbacks run, so both work against the
                // open database.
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
                final HashMap<String, TableInfo.Column> _columnsTheme = new HashMap<>(3);
                // The Column arguments are the name, the SQL type, the not-null flag, the position
                // in the primary key (1 for the first key column, 0 for none), the default and the
                // origin.
                _columnsTheme.put("stream_container_id", new TableInfo.Column("stream_container_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTheme.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTheme.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets mean no foreign keys and no indices are expected, so a file
                // that has either fails the check.
                final TableInfo _infoTheme = new TableInfo("theme", _columnsTheme, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingTheme = TableInfo.read(db, "theme");
                // Example: if the file's etag column allows NULL, the not-null flag differs, so
                // the open fails with both layouts in the message and font_family is never
                // checked.
                if (!_infoTheme.equals(_existingTheme)) {
                    return new RoomOpenHelper.ValidationResult(false, "theme.\n Expected:\n" + _infoTheme + "\n Found:\n" + _existingTheme);
                }
                final HashMap<String, TableInfo.Column> _columnsFontFamily = new HashMap<>(6);
                _columnsFontFamily.put("font_family_id", new TableInfo.Column("font_family_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontFamily.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontFamily.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontFamily.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontFamily.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFontFamily.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoFontFamily = new TableInfo("font_family", _columnsFontFamily, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingFontFamily = TableInfo.read(db, "font_family");
                if (!_infoFontFamily.equals(_existingFontFamily)) {
                    return new RoomOpenHelper.ValidationResult(false, "font_family.\n Expected:\n" + _infoFontFamily + "\n Found:\n" + _existingFontFamily);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "379f621b208e329acfe05c87c70e1962", "379f621b208e329acfe05c87c70e1962");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Names the tables the tracker watches; the empty maps mean there are no shadow tables and
        // no views built on these tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "theme", "font_family");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end up empty or, if an
            // exception is thrown, neither changes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `theme`");
            _db.execSQL("DELETE FROM `font_family`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint writes the write-ahead log back into the main file, and VACUUM then
            // rebuilds the file to release the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) _db.execSQL("VACUUM");
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ThemeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FontFamilyDao.class, Collections.<Class<?>>emptyList());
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
        // No automatic migrations are declared, so a move from another version depends on
        // migrations given at build time or on a destructive rebuild.
        return Arrays.asList();
    }

    @Override
    public ThemeDao streamContainerDao() {
        // Double-checked lazy creation: the volatile read skips the lock once the DAO exists, and
        // the second check under the lock keeps two threads from each building one.
        if (_themeDao != null) return _themeDao;
        synchronized (this) {
            if (_themeDao == null) _themeDao = new ThemeDaoImpl(this);
            return _themeDao;
        }
    }

    @Override
    public FontFamilyDao fontFamilyDao() {
        // Uses the same pattern and the same lock on this as streamContainerDao.
        if (_fontFamilyDao != null) return _fontFamilyDao;
        synchronized (this) {
            if (_fontFamilyDao == null) _fontFamilyDao = new FontFamilyDaoImpl(this);
            return _fontFamilyDao;
        }
    }
}
