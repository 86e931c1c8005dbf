/*
 * Second bitmap cache keyed like StrongMemoryCache. Its put also takes a size, and it can report
 * whether a bitmap is reusable.
 */
package app.image3;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

public interface WeakMemoryCache
{
    void trimMemory(
            int level);

    MemoryCaches.CachedBitmap get(
            MemoryCache$Key key);

    void put(
            MemoryCache$Key key,
            Bitmap bitmap,
            boolean flag, int size);

    boolean isReusable(
            Bitmap bitmap);
}
