/*
 * Reads the bundled stock account images of one type from the stockaccountimages database into
 * CachedImage objects. loadStockImages picks the id and image columns by database version and
 * walks every matching row in cursor order. It closes the cursor on every path.
 */
package accounts2;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.sql.Sqlite3Database;

/**
 * Wraps access to the bundled cache of stock account images.
 */
public final class StockAccountImageCache extends Sqlite3Database {

    @Override
    public final String getDatabaseName() {
        return "stockaccountimages";
    }

    /**
     * Returns null rather than an empty list when the database is not open, when no row matches
     * imageType, or when the query throws an SQLiteException, so callers must check for null.
     */
    public final ArrayList<CachedImage> loadStockImages(String imageType) {
        Cursor cursor = null;

        if (null != database) {
            try {
                String idField = "ImageId";
                String imageField = "Image";
                // Version 4 and later store thumbnails in separate columns
                if (getVersion() >= 4) {
                    idField = "ThumbnailImageId";
                    imageField = "ThumbnailImage";
                }
                // The chosen names are both selected here and looked up later with getColumnIndex,
                // so they must stay in step. FullSizeImageId is read the same way in every
                // version.
                cursor = database.rawQuery("SELECT " + idField + ", FullSizeImageId, " + imageField + " " +
                        "FROM StockAccountImages " +
                        "WHERE ImageType=?", new String[]{imageType});

                if (cursor.getCount() > 0) {
                    ArrayList<CachedImage> images = new ArrayList<>();

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        CachedImage image = new CachedImage();
                        byte[] thumbnailImageData =
                                cursor.getBlob(cursor.getColumnIndex(imageField));

                        image.imageId =
                                cursor.getString(cursor.getColumnIndex(idField));

                        image.fullSizeImageId =
                                cursor.getString(cursor.getColumnIndex("FullSizeImageId"));

                        // From version 4 onward this is the ThumbnailImage blob; before that it is
                        // the Image column.
                        image.imageData = thumbnailImageData;
                        images.add(image);
                        cursor.moveToNext();
                    }

                    return images;
                }
            } catch (SQLiteException ignore) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
