/*
 * Writes one image row on the background thread started by ImageCacheDatabase.saveImage, and holds
 * the shared dbLock for the whole insert.
 */
package accounts2;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

/**
 * Runnable encapsulating storing an array of data in the cache
 */
public final class SaveImageTask implements Runnable {
    public final ImageCacheDatabase cache;
    public final String imageId;
    public final byte[] imageData;

    public SaveImageTask(ImageCacheDatabase cache, String imageId, byte[] imageData) {
        this.cache = cache;
        this.imageId = imageId;
        this.imageData = imageData;
    }

    @Override
    public final void run() {
        SQLiteStatement stmnt = null;
        try {
            ImageCacheDatabase.dbLock.lock();
            stmnt = cache.database.compileStatement("INSERT INTO  images  (ImageId,Image,CacheTime) VALUES (?,?,?)");
            stmnt.clearBindings();
            // The id is trimmed before it is stored, so " a1 " is saved as "a1".
            stmnt.bindString(1, imageId.trim());
            stmnt.bindBlob(2, imageData);
            stmnt.bindLong(3, System.currentTimeMillis() / 1000l);
            // A duplicate ImageId breaks the primary key. The resulting SQLiteException is
            // swallowed, so the existing row and its CacheTime stay unchanged.
            stmnt.execute();
        } catch (SQLiteException ignore) {

        } finally {
            if (stmnt != null) {
                stmnt.close();
            }
            // Released in finally, so a failed insert does not leave the lock held for later
            // tasks.
            ImageCacheDatabase.dbLock.unlock();
        }
    }}
