package nz.co.belretro.droidbanking.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import nz.co.belretro.droidbanking.DroidBankingApp;

/**
 * One of the app's SQLite databases, stored as NAME.sqlite3 in the app's database directory.
 * A bundled database is copied from the assets (NAME.sqlite3) on first open; a created one is
 * made on the spot and its create statements are run on every open.
 */
public abstract class Sqlite3Database {

    public enum SQLite3DatabaseType {
        SQLite3DatabaseTypeBundled,
        SQLite3DatabaseTypeCreated
    }

    /** The database directory, ending with a separator. */
    public String path;

    /** The open handle, or null when the database is closed or could not be opened. */
    public SQLiteDatabase database;

    /** The same handle as database. */
    public SQLiteDatabase db;

    public Sqlite3Database() {
        Context context = DroidBankingApp.instance;
        this.path = context.getDatabasePath("any").getParent() + File.separator;
    }

    /** The database's name; subclasses override this or getName. */
    public String getDatabaseName() {
        return getName();
    }

    public String getName() {
        return null;
    }

    public SQLite3DatabaseType getDatabaseType() {
        return SQLite3DatabaseType.SQLite3DatabaseTypeBundled;
    }

    public String[] getCreateStatements() {
        return new String[0];
    }

    private File file() {
        return new File(path + getDatabaseName() + ".sqlite3");
    }

    /** Opens the database; false when it is missing or can't be opened. */
    public synchronized boolean open() {
        if (database != null) {
            return true;
        }
        File file = file();
        try {
            if (getDatabaseType() == SQLite3DatabaseType.SQLite3DatabaseTypeCreated) {
                file.getParentFile().mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                for (String statement : getCreateStatements()) {
                    database.execSQL(statement);
                }
            } else {
                if (!file.exists() && !copyFromAssets(file)) {
                    return false;
                }
                database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (SQLiteException e) {
            database = null;
        }
        db = database;
        return database != null;
    }

    public boolean openDatabase() {
        return open();
    }

    /** True when the database can be used; opens it if needed. */
    public boolean isAvailable() {
        return open();
    }

    private boolean copyFromAssets(File target) {
        Context context = DroidBankingApp.instance;
        try (InputStream in = context.getAssets().open(target.getName())) {
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** The number in the DatabaseVersion table, or 0 when there is none. */
    public int getVersion() {
        if (database == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT Version FROM DatabaseVersion", null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (SQLiteException e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        database = null;
        db = null;
    }

    /** Closes the database and removes its file; true when the file is gone. */
    public boolean deleteDatabase() {
        close();
        File file = file();
        new File(file.getPath() + "-journal").delete();
        return !file.exists() || file.delete();
    }
}
