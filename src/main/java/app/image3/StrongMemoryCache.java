/*
 * Bitmap cache keyed by MemoryCache$Key that returns CachedBitmap entries and can be trimmed by
 * level.
 */
package app.image3;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

public interface StrongMemoryCache
{
    void trimMemory(
            int level);

    MemoryCaches.CachedBitmap get(
            MemoryCache$Key key);

    void put(
            MemoryCache$Key key,
            Bitmap bitmap,
            boolean flag);
}
