/*
 * Declares a cache of Bitmaps read by a string key, optionally with a StockImageSize, filled from
 * raw bytes and emptied all at once.
 */
package app.images2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.framework.appimages.logic.StockImageSize;

/**
 * Interface for managing cached images.
 */
public interface ImageCache {

    /**
     * Nullable: a key with nothing cached yields null, so callers need a fallback.
     */
    @Nullable
    Bitmap getCachedBitmapByKey(@NonNull String opacity);

    @Nullable
    Bitmap getCachedBitmap(@NonNull String opacity, @NonNull StockImageSize bitmapKey);

    void putBytes(@NonNull String cacheKey, @NonNull byte[] contentId);

    void clearAll();

}
