/*
 * Caches account images in an SQLite table keyed by image id, with each row stamped with a cache
 * time in epoch seconds. The create statements build the tables. saveImage hands each write to a
 * background SaveImageTask, which holds the shared dbLock during the insert. updateCacheTime
 * refreshes a row's stamp in place. Both write paths return quietly when the database handle is
 * null, and both swallow SQLite errors.
 */
package accounts2;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import nz.co.belretro.droidbanking.sql.Sqlite3Database;

/**
 * The database where account images are cached.
 */
public final class ImageCacheDatabase extends Sqlite3Database {

    /**
     * Static, so every instance shares it; SaveImageTask holds it around each insert so that
     * background writes run one at a time.
     */
    public static final ReentrantLock dbLock = new ReentrantLock();

    @Override
    public final String getDatabaseName() {
        return "images";
    }

    @Override
    public final SQLite3DatabaseType getDatabaseType() {
        return SQLite3DatabaseType.SQLite3DatabaseTypeCreated;
    }

    @Override
    public final String[] getCreateStatements() {
        // Each statement can run again without effect: IF NOT EXISTS skips tables that already
        // exist, and the version row is inserted as 1 only while DatabaseVersion is empty.
        return new String[]{
                "CREATE TABLE IF NOT EXISTS DatabaseVersion (Version INTEGER NOT NULL);",
                "INSERT INTO DatabaseVersion (Version) SELECT 1 WHERE NOT EXISTS (SELECT 1 FROM DatabaseVersion);",
                "CREATE TABLE IF NOT EXISTS images (ImageId TEXT NOT NULL PRIMARY KEY, Image BLOB NOT NULL, CacheTime INTEGER NOT NULL);",
        };
    }

    @Override
    public final boolean deleteDatabase() {
        String[] files = new String[]{
                this.path + "accountimages.sqlite3",
                this.path + "accountimages.sqlite3-journal"
        };

        // Each removal is best effort; a missing file or a thrown exception is ignored so that the
        // superclass deletion still runs.
        for (String file : files) {
            try {
                File fdel = new File(file);
                //noinspection ResultOfMethodCallIgnored
                fdel.delete();
            } catch (Exception ignore) {

            }
        }
        return super.deleteDatabase();
    }

    public final void updateCacheTime(String imageId) {
        if (null == database)
            return;

        SQLiteStatement stmnt = null;
        try {
            stmnt = database.compileStatement("UPDATE images " + " SET CacheTime=?" + " WHERE ImageId=?");
            stmnt.clearBindings();
            // Seconds since the epoch, the same unit SaveImageTask writes; for example, 5,999 ms
            // becomes 5.
            stmnt.bindLong(1, System.currentTimeMillis() / 1000L);
            stmnt.bindString(2, imageId);
            // An unknown id updates no rows, and an SQLite error is ignored, which leaves the old
            // stamp in place.
            stmnt.execute();
        } catch (SQLiteException ignore) {
        } finally {
            if (stmnt != null) {
                stmnt.close();
            }
        }
    }

    public final void saveImage(String imageId, byte[] imageData) {
        if (null == database)
            return;

        // A null id or null data returns without writing. Otherwise the insert runs on a new
        // thread, so the row may not exist yet when this method returns.
        if ((null == imageData) || (null == imageId)) {
            return;
        }
        new Thread(new SaveImageTask(this, imageId, imageData)).start();
    }
}
