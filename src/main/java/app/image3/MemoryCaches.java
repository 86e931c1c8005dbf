/*
 * Groups a strong cache, a weak cache and a pool so they travel as one object. CachedBitmap is
 * what both caches hand back from get.
 */
package app.image3;

import android.graphics.Bitmap;

public final class MemoryCaches {
    public final m.c_2 pool;
    public final StrongMemoryCache strongCache;
    public final WeakMemoryCache weakCache;

    public interface CachedBitmap {
        Bitmap getBitmap();

        boolean isValid();
    }

    public MemoryCaches(StrongMemoryCache strongMemoryCache, WeakMemoryCache weakMemoryCache, m.c_2 pool, m.a_2 tracker) {
        this.strongCache = strongMemoryCache;
        this.weakCache = weakMemoryCache;
        this.pool = pool;
    }
}
