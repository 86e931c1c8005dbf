/*
 * Image cache backed by two SQLite stores: an ImageCacheDatabase opened lazily through
 * getDatabase, and a StockAccountImageCache opened for each full-size lookup. getCachedBitmap
 * resolves a key through the ResourceSource, copies the chosen image bytes into the cache database
 * and decodes them. getCachedBitmapByKey reads the cache database directly. clearAll trims old
 * rows and vacuums. getCachedBitmapByKey and clearAll hold the static ImageCacheDatabase.dbLock
 * around their statements.
 */
package app.images;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.locks.ReentrantLock;

import accounts2.CachedImage;
import accounts2.ImageCacheDatabase;
import accounts2.StockAccountImageCache;
import app.images2.ImageCache;
import app.images2.ResourceSource;
import nz.co.belretro.droidbanking.framework.appimages.logic.StockImageSize;
import nz.co.belretro.droidbanking.sql.Sqlite3Database;

public final class SqliteImageCache implements ImageCache {
    public final ResourceSource metadataStore;
    /**
     * Created and opened on first use by getDatabase; reach it through that method, not directly.
     */
    public ImageCacheDatabase database;

    public SqliteImageCache(final @NonNull ResourceSource store) {
        this.metadataStore = store;
    }

    @Override
    public void putBytes(final @NonNull String key, final @NonNull byte[] bytes) {
        getDatabase().saveImage(key, bytes);
    }

    @Override
    @Nullable public Bitmap getCachedBitmap(final @NonNull String key, final @NonNull StockImageSize size) {
        final CachedImage cachedImage = metadataStore.getResource(key);
        Bitmap bitmap = null;

        if (cachedImage != null) {
            switch (size) {
                case Thumbnail:
                    // Thumbnail bytes come from the metadata itself, with no database query.
                    getDatabase().saveImage(key, cachedImage.imageData);
                    bitmap = decodeImageBytes(cachedImage.imageData);

                    break;
                case FullSize: {
                    // A fresh stock database is used for each call; when open() fails the result
                    // stays null.
                    final Sqlite3Database stockDatabase = new StockAccountImageCache();

                    if (stockDatabase.open()) {
                        Cursor cursor;

                        try {
                            // Looked up by the metadata's fullSizeImageId, while the bytes found
                            // are cached under the caller's key.
                            final String[] params = new String[] { cachedImage.fullSizeImageId };

                            cursor = stockDatabase.db.rawQuery("SELECT FullSizeImage FROM StockAccountImages WHERE FullSizeImageId=?", params);
                        } catch (final SQLiteException discard) {
                            // A failed query is treated the same as a missing row.
                            cursor = null;
                        }

                        byte[] source = null;

                        try {
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        source = cursor.getBlob(0);
                                    }
                                } finally {
                                    cursor.close();
                                }
                            }
                        } finally {
                            // Runs whether or not the cursor read succeeded, so the stock database
                            // is closed on every path after a successful open().
                            stockDatabase.close();
                        }

                        if (source != null) {
                            getDatabase().saveImage(key, source);

                            bitmap = decodeImageBytes(source);
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }

        return bitmap;
    }

    @Override
    public void clearAll() {
        final ImageCacheDatabase cacheDatabase = getDatabase();
        final ReentrantLock lock = ImageCacheDatabase.dbLock;

        if (cacheDatabase.db != null) {
            SQLiteStatement statement = null;

            try {
                // The delete holds the shared ImageCacheDatabase lock, the same one getCachedBitmapByKey
                // holds while reading.
                lock.lock();
                statement = cacheDatabase.db.compileStatement("DELETE FROM images WHERE CacheTime < ?");
                statement.clearBindings();
                // Entries cached more than eight days ago (691200 seconds) are removed
                statement.bindLong(1, System.currentTimeMillis() / 1000L - 691200L);
                statement.execute();
            } catch (final SQLiteException discard) {
                // a failed trim leaves the cache as it is
            } finally {
                if (statement != null) {
                    statement.close();
                }

                lock.unlock();
            }
        }

        final ImageCacheDatabase vacuumDatabase = getDatabase();

        // VACUUM runs after the delete has released the lock, and holds both the database object's
        // monitor and dbLock.
        synchronized (vacuumDatabase) {
            if (vacuumDatabase.db != null) {
                final ReentrantLock vacuumLock = ImageCacheDatabase.dbLock;

                try {
                    vacuumLock.lock();
                    vacuumDatabase.db.execSQL("VACUUM");
                } finally {
                    vacuumLock.unlock();
                }
            }
        }
    }

    @Override
    @Nullable public Bitmap getCachedBitmapByKey(final @NonNull String imageId) {
        final ImageCacheDatabase cacheDatabase = getDatabase();
        final ReentrantLock lock = ImageCacheDatabase.dbLock;
        Bitmap bitmap = null;

        if (cacheDatabase.db != null) {
            Cursor cursor = null;

            try {
                lock.lock();

                final String[] params = new String[] { imageId.trim() };

                cursor = cacheDatabase.db.rawQuery("SELECT Image FROM  images  WHERE ImageId=?", params);

                if (cursor.moveToFirst()) {
                    // Finds the column by name; BitmapFactory returns null for bytes it cannot
                    // decode.
                    final byte[] blob = cursor.getBlob(cursor.getColumnIndex("Image"));

                    bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                } else {
                    cursor.getCount();
                }

                // Called after the query whether or not a row matched.
                cacheDatabase.updateCacheTime(imageId);
            } catch (final SQLiteException discard) {
                bitmap = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                lock.unlock();
            }
        }

        return bitmap;
    }

    /**
     * Synchronized so that concurrent first callers share one instance and open() runs only once.
     */
    public synchronized ImageCacheDatabase getDatabase() {
        if (database == null) {
            database = new ImageCacheDatabase();
            database.open();
        }

        return database;
    }

    private static Bitmap decodeImageBytes(final byte[] bytes) {
        // Null bytes give null without calling BitmapFactory.
        return bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }
}
