/*
 * Supplies bitmaps for accounts, payees, stock images, drawable resources and device photos. Each
 * lookup goes through an in-memory LRU cache of expiring entries, then the persistent image store,
 * then a queued network query. Source paths must first be registered into three maps: thumbnail
 * and full-size paths keyed by account id, and paths keyed by numeric id. A lookup with no
 * registered path returns a placeholder drawn from a drawable resource. processQueue runs one
 * query at a time; on completion it stores the bytes, scales or crops them, caches the result,
 * pushes it to views bound through bindViewKey and callbacks registered by requestImage, then
 * starts the next request. The imagesEnabled flag set by setLoading gates most lookups.
 */
package app.images;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import accounts2.CachedImage;

import logging.Logger;
import app.images2.ImageCache;
import app.images2.ImageRequestLoader;
import app.images2.ResourceSource;
import app.injection.PersonalDaggerHelper;
import app.logging3.MessageLogger;
import app.session4.SessionStateListener;

import java.io.File;
import java.io.FileDescriptor;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import nz.co.belretro.droidbanking.framework.appimages.logic.StockImageSize;
import nz.co.belretro.droidbanking.framework.appimages.logic.queries.GetImageQuery;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.util.BitmapUtils;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class PersonalAppImagesProvider implements ImageRequestLoader
{
    /**
     * Pairs a bitmap with an absolute expiry time in epoch milliseconds. Stored at time T with
     * durationMs 300000, the entry expires at T + 300000, five minutes later; getCached then
     * treats it as absent.
     */
    public static final class CacheEntry
    {
        public final Bitmap bitmap;
        public final long expiresAt;

        public CacheEntry(@NonNull Bitmap bitmap, long durationMs)
        {
            this.bitmap = bitmap;
            this.expiresAt = System.currentTimeMillis() + durationMs;
        }
    }

    /**
     * One pending network fetch. key is the cache key the result is stored and delivered under,
     * and sourceId is the path sent to the query and used as the store key. resId is drawn as the
     * fallback placeholder, and cropToFill selects cropBitmap instead of scaleBitmap for the
     * result.
     */
    public static final class QueuedRequest
    {
        public final String key;
        public final String sourceId;
        public final int resId;
        public final int width;
        public final int height;
        public final int rotation;
        public final boolean cropToFill;

        public QueuedRequest(@NonNull String key, @NonNull String sourceId,
                            @DrawableRes int resId, int width, int height,
                            int rotation, boolean cropToFill)
        {
            this.key = key;
            this.sourceId = sourceId;
            this.resId = resId;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.cropToFill = cropToFill;
        }
    }

    /**
     * Maps account id to thumbnail path, filled by registerImageKey and read by the account
     * thumbnail lookups.
     */
    public final ConcurrentHashMap<String, String> thumbnailSources;
    /**
     * Maps account id to full-size path, filled by loadTextImage and read by
     * createBitmapFromResource and isImageAvailable.
     */
    public final ConcurrentHashMap<String, String> fullSizeSources;
    /**
     * Maps numeric id to path, filled by loadResourceByName and read by the payee lookups and
     * getImageKey.
     */
    public final ConcurrentHashMap<Integer, String> sourcesById;
    /**
     * FIFO of fetches. The head stays in the queue while its query runs and is polled only on
     * completion, so the duplicate check in enqueueRequest also sees the in-flight request.
     */
    public final ConcurrentLinkedQueue<QueuedRequest> pendingRequests;
    /**
     * Callback to the cache key it waits for. Keys are weak, so a callback with no other reference
     * can be collected and then stops receiving deliveries.
     */
    public final WeakHashMap<ImageRequestCallback, String> callbackKeys;
    /**
     * Memory budget of the LRU cache in bytes, the same unit sizeOf returns.
     */
    public final int cacheSize;
    public final LruCache<String, CacheEntry> cache;
    /**
     * True while a query is outstanding; processQueue returns at once while it is set, keeping at
     * most one fetch in flight.
     */
    public boolean queueBusy;

    public final ResourceSource accountSource;
    public final Context context;
    public final ImageCache imageStore;
    public boolean imagesEnabled;
    public final SessionStateListener imageUpdater;
    /**
     * Cache key to a weak set of views waiting for that key. Each view's tag holds the key it
     * currently wants, and updateViews compares against it.
     */
    public final ConcurrentHashMap<String, WeakHashMap<ImageView, Object>> viewsByKey;
    public final MessageLogger errorReporter;

    public PersonalAppImagesProvider(@NonNull Context context,
                                     @NonNull ImageCache imageStore,
                                     @NonNull SessionStateListener imageUpdater,
                                     @NonNull MessageLogger errorReporter,
                                     @NonNull ResourceSource accountSource)
    {
        this.context = context;
        this.imageStore = imageStore;
        this.imageUpdater = imageUpdater;
        this.accountSource = accountSource;
        this.viewsByKey = new ConcurrentHashMap();
        this.errorReporter = errorReporter;
        this.thumbnailSources = new ConcurrentHashMap();
        this.fullSizeSources = new ConcurrentHashMap();
        this.sourcesById = new ConcurrentHashMap();
        this.pendingRequests = new ConcurrentLinkedQueue();
        this.callbackKeys = new WeakHashMap();
        // One tenth of the maximum heap. For a 256 MB heap this is 268435456 / 10 = 26843545
        // bytes.
        this.cacheSize = (int)(Runtime.getRuntime().maxMemory() / 10L);
        int cacheSizeKb = this.cacheSize / 1024;
        this.cache = new LruCache<String, CacheEntry>(this.cacheSize) {
            @Override
            protected int sizeOf(String key, CacheEntry entry) {
                // Counts 4 bytes per pixel whatever the bitmap's config, so a 100x100 entry uses
                // 40000 bytes of the budget.
                return entry.bitmap.getWidth() * entry.bitmap.getHeight() * 4;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key,
                                        CacheEntry oldValue, CacheEntry newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                int currentSizeKb = PersonalAppImagesProvider.this.cache.size() / 1024;
                int maxSizeKb = PersonalAppImagesProvider.this.cacheSize / 1024;
                PersonalAppImagesProvider.this.cache.size();
            }
        };
    }

    @Override
    public synchronized void loadDrawableIntoView(@NonNull ImageView placeholder,
                                            @DrawableRes int resId,
                                            int width, int height, int rotation) {
        // resId 0 yields a null bitmap, which clears the view's image.
        placeholder.setImageBitmap(
                this.getPlaceholder(resId, width, height, rotation));
    }

    @Nullable
    public synchronized Bitmap getPlaceholder(@DrawableRes int resId, int width,
                                              int height, int rotation) {
        // Always uses the cacheable path, so each resource, size and rotation combination is drawn
        // once per five minutes. Returns null when resId is 0.
        return this.loadDrawableBitmap(resId, width, height, rotation, true);
    }

    @Override
    public void loadResourceByName(int sourceId, @Nullable String path) {
        // Blank paths are ignored, leaving any earlier mapping for the id in place; a non-blank
        // path for an existing id replaces it.
        if (!StringUtil.isBlank(path)) {
            this.sourcesById.put(sourceId, path);
        }
    }

    @Override
    public void registerImageKey(@NonNull String key,
                                        @NonNull String path) {
        // Both values must be non-blank; otherwise the call does nothing and any earlier path for
        // the key remains.
        if (!StringUtil.isBlank(key) && !StringUtil.isBlank(path)) {
            this.thumbnailSources.put(key, path);
        }
    }

    @Override
    @Nullable
    public String getImageKey(int sourceId) {
        // Null when the id was never registered, or after cancelLoads or resetImages.
        return this.sourcesById.get(sourceId);
    }

    @Override
    public void loadTextImage(@Nullable String key,
                                       @Nullable String path) {
        // Registers the full-size path for an account; blank key or path is ignored.
        if (!StringUtil.isBlank(key) && !StringUtil.isBlank(path)) {
            this.fullSizeSources.put(key, path);
        }
    }

    @Nullable
    public synchronized Bitmap getAccountThumbnail(int width, int height,
                                                   int rotation,
                                                   @DrawableRes int errorResId,
                                                   @DrawableRes int placeholderResId,
                                                   @NonNull String accountId) {
        // Order of resolution: disabled or unregistered returns the placeholderResId drawing; then
        // the memory cache; then the store thumbnail, scaled to width by height, rounded with the
        // rotation value and cached for five minutes; otherwise a fetch is queued and the
        // errorResId drawing is returned for now. The queued result is later delivered to views
        // and callbacks bound to the same key.
        if(!this.imagesEnabled)
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        String path = this.thumbnailSources.get(accountId);
        if (path == null) {
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        }
        // The key includes size and rotation, so each rendered variant is cached on its own:
        // account "A1" at 48x48 with rotation 8 becomes "account_A1_48x48_r8_thumb".
        String cacheKey = accountThumbKey(accountId, width, height, rotation);
        Bitmap bitmap = this.getCached(cacheKey);
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        bitmap = this.loadFromStore(path, StockImageSize.Thumbnail);
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap, width, height, rotation);
            this.cacheBitmap(cacheKey, bitmap, 300000L);
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        // The queued request carries placeholderResId, which processQueue draws if the fetch
        // fails; until then the caller gets the errorResId drawing.
        this.enqueueRequest(cacheKey, path, placeholderResId, width, height, rotation, false);
        return this.getPlaceholder(errorResId, width, height, rotation);
    }

    @Override
    public synchronized void loadIntoView(@NonNull ImageView view,
                                                 @NonNull String accountId,
                                                 int width, int height, int rotation,
                                                 @DrawableRes int errorResId,
                                                 @DrawableRes int placeholderResId) {
        // With no path, clearing the tag means updateViews no longer matches this view against any
        // earlier key, so a late delivery cannot overwrite the placeholder.
        if (this.thumbnailSources.get(accountId) == null) {
            view.setTag(null);
            view.setImageBitmap(this.getPlaceholder(placeholderResId, width, height, rotation));
        } else {
            String cacheKey = accountThumbKey(accountId, width, height, rotation);
            // Binding before the lookup lets a later queue delivery for this key replace the
            // placeholder that the lookup may return now.
            this.bindViewKey(view, cacheKey);
            Bitmap thumbnail = this.getAccountThumbnail(width, height, rotation, errorResId, placeholderResId, accountId);
            view.setImageBitmap(thumbnail);
        }
    }

    @Override
    @Nullable
    public Bitmap loadFromIntent(@NonNull Intent intent) {
        Bitmap result = null;
        // A non-blank string extra is treated as a file path and loaded with the long extra as
        // media id; -1 when absent selects plain file access. Otherwise the raw bytes of the
        // serialized image are decoded. Returns null if neither is present.
        long androidId = intent.getLongExtra("AISAESMPID", -1L);
        String mobileProviderId = intent.getStringExtra("AISAESMP");
        CachedImage cachedImage = (CachedImage)intent.getSerializableExtra("AISAESSI");
        if(!StringUtil.isBlank(mobileProviderId))
            result = this.loadFromLongKey(androidId, mobileProviderId);
        else {
            byte[] imageData = null;
            if(cachedImage != null)
                imageData = cachedImage.imageData;
            if(imageData != null)
                result = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
        return result;
    }

    @Override
    @Nullable
    public Bitmap loadFromLongKey(long longKey, @NonNull String filePath) {
        // Limits the result to 150 pixels and crops it to a centered square via transformBitmap.
        return this.loadFileImage(filePath, longKey, 150, true);
    }

    @Override
    @Nullable
    public Bitmap loadFromLongKeyAlt(long longKey, @NonNull String filePath) {
        // Limits the longer side to 1024 pixels and keeps the aspect ratio.
        return this.loadFileImage(filePath, longKey, 1024, false);
    }

    @Override
    @Nullable
    public synchronized Bitmap loadDrawableBitmap(@DrawableRes int resId,
                                                  int width, int height,
                                                  int rotation, boolean cacheable) {
        // Checked before drawing, because a 0 id cannot be resolved to a drawable.
        if (resId == 0) return null;

        // A non-cacheable call uses an empty key and never touches the cache in either direction.
        String cacheKey = cacheable ? "drawable_" + resId + "_" + width + "x" + height + "_r" + rotation : "";
        Bitmap cached = cacheable ? getCached(cacheKey) : null;
        if (cached != null) {
            cached.getWidth();
            cached.getHeight();
            return cached;
        }

        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // width and height must be positive, or Bitmap.createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to the full bitmap, whatever its intrinsic aspect ratio.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        // Only a positive rotation value goes through roundCorners; 0 or negative leaves the drawn
        // bitmap unchanged.
        if (rotation > 0) {
            bitmap = BitmapUtils.roundCorners(bitmap, rotation);
        }
        if (cacheable) {
            cacheBitmap(cacheKey, bitmap, 300000L);
        }
        bitmap.getWidth();
        bitmap.getHeight();
        return bitmap;
    }

    @Override
    public void cancelLoads() {
        // View bindings, callbacks and the persistent store are left alone. releaseImages clears the
        // store.
        this.thumbnailSources.clear();
        // After this, every registered-path lookup returns a placeholder until paths are
        // registered again, and queued fetches are discarded.
        this.fullSizeSources.clear();
        this.sourcesById.clear();
        this.pendingRequests.clear();
        this.cache.evictAll();
    }

    @Override
    public void resetImages() {
        // Only numeric-id paths are dropped. Payee lookups check the path before the cache, so
        // they return the missingResId drawing even while bitmaps for those ids remain cached.
        this.sourcesById.clear();
    }

    /** Starts fetching the account images waiting in the queue, now that the account list has loaded. */
    @Override
    public void loadAccountImages() {
        // Does nothing if a fetch is already running or nothing is queued.
        this.processQueue();
    }

    @Override
    public void releaseImages() {
        // Only the persistent store is cleared; bitmaps already in the memory cache keep being
        // served until they expire.
        this.imageStore.clearAll();
    }

    @Override
    public void clearCache() {
        // Eviction comes first, so a listener that re-requests images on notification misses the
        // memory cache and reads from the store.
        this.cache.evictAll();
        this.imageUpdater.notifyImagesUpdated();
    }

    @Override
    public Bitmap scaleBitmap(@NonNull Bitmap bitmap, int size, int rotation) {
        // Square variant of the static scaleBitmap: stretches to size by size, then rounds with
        // the rotation value.
        return BitmapUtils.roundCorners(Bitmap.createScaledBitmap(bitmap, size, size, true), rotation);
    }

    @Nullable
    public synchronized Bitmap getPayeeImage(int payeeId,
                                             @DrawableRes int missingResId, int width, int height, int rotation,
                                             @DrawableRes int errorResId, @DrawableRes int placeholderResId) {
        // Same resolution chain as getAccountThumbnail, keyed by numeric id. A missing path gives
        // the missingResId drawing, while a disabled provider gives placeholderResId.
        if (!this.imagesEnabled) {
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        }
        String path = this.sourcesById.get(payeeId);
        if (path == null) {
            return this.getPlaceholder(missingResId, width, height, rotation);
        }
        String cacheKey = payeeKey(payeeId, width, height, rotation);
        Bitmap bitmap = this.getCached(cacheKey);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = this.loadFromStore(path, StockImageSize.Thumbnail);
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap, width, height, rotation);
            this.cacheBitmap(cacheKey, bitmap, 300000L);
            return bitmap;
        }
        this.enqueueRequest(cacheKey, path, placeholderResId, width, height, rotation, false);
        return this.getPlaceholder(errorResId, width, height, rotation);
    }

    @Override
    @Nullable
    public synchronized Bitmap loadResourceImage(int payeeId,
                                                          @DrawableRes int placeholderResId,
                                                          int width, int height, int rotation) {
        // Without a path, the placeholderResId drawing is returned; with one, it is passed on as
        // the missing resource, which is not used because the path exists.
        String path = this.sourcesById.get(payeeId);
        if (path == null) {
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        }
        // Passes 0 for both error and placeholder. loadDrawableBitmap returns null for 0, so a
        // store miss returns null, and a failed fetch caches and delivers nothing.
        return this.getPayeeImage(payeeId, placeholderResId, width, height, rotation, 0, 0);
    }

    @Override
    public synchronized void loadImageWithPlaceholder(@NonNull ImageView view,
                                           int payeeId,
                                           @DrawableRes int missingResId,
                                           int width, int height, int rotation,
                                           @DrawableRes int errorResId,
                                           @DrawableRes int placeholderResId) {
        // Unmapped ids clear the tag so no pending delivery for an earlier key reaches this view.
        if (this.sourcesById.get(payeeId) == null) {
            view.setTag(null);
            view.setImageBitmap(this.getPlaceholder(missingResId, width, height, rotation));
            return;
        }
        String cacheKey = payeeKey(payeeId, width, height, rotation);
        this.bindViewKey(view, cacheKey);
        Bitmap bitmap = this.getPayeeImage(payeeId, missingResId, width, height, rotation, errorResId, placeholderResId);
        view.setImageBitmap(bitmap);
    }

    @Override
    public synchronized boolean isImageCached(int payeeId, int width, int height) {
        // Checks only the rotation-0 key. A store hit also counts as available, although the
        // bitmap decoded for the check is not cached here.
        if (!this.imagesEnabled) {
            return false;
        }
        String path = this.sourcesById.get(payeeId);
        if (path == null) {
            return false;
        }
        String cacheKey = payeeKey(payeeId, width, height, 0);
        Bitmap cached = this.getCached(cacheKey);
        if (cached != null) {
            return true;
        }
        return this.loadFromStore(path, StockImageSize.Thumbnail) != null;
    }

    @Override
    @Nullable
    public synchronized Bitmap createBitmapFromResource(int width, int height,
                                               int rotation,
                                               @NonNull String accountId) {
        // Account full-size images use drawable 0, so every placeholder here is null. A store hit
        // is center-cropped to fill width by height and is not rounded.
        if(!this.imagesEnabled)
            return this.getPlaceholder(0, width, height, rotation);
        String path = this.fullSizeSources.get(accountId);
        if (path == null) {
            return this.getPlaceholder(0, width, height, rotation);
        }
        String cacheKey = accountLargeKey(accountId, width, height, rotation);
        Bitmap bitmap = this.getCached(cacheKey);
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        bitmap = this.loadFromStore(path, StockImageSize.FullSize);
        if (bitmap != null) {
            bitmap = cropBitmap(bitmap, width, height);
            this.cacheBitmap(cacheKey, bitmap, 300000L);
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        // cropToFill true makes processQueue crop the fetched image in the same way instead of
        // scaling it.
        this.enqueueRequest(cacheKey, path, 0, width, height, rotation, true);
        return this.getPlaceholder(0, width, height, rotation);
    }

    @Override
    public synchronized boolean isImageAvailable(@NonNull String accountId,
                                                int width, int height, int rotation) {
        // Same checks as createBitmapFromResource without queuing a fetch: disabled or
        // unregistered returns false, then the cache, then the store.
        if (!this.imagesEnabled) {
            return false;
        }
        String path = this.fullSizeSources.get(accountId);
        if (path == null) {
            return false;
        }
        String cacheKey = accountLargeKey(accountId, width, height, rotation);
        Bitmap cached = this.getCached(cacheKey);
        if (cached != null) {
            return true;
        }
        return this.loadFromStore(path, StockImageSize.FullSize) != null;
    }

    @Override
    public void loadIntoBNZView(@NonNull BNZImageView view, @NonNull String accountId,
                                int width, int height, int rotation) {
        // Same binding pattern as loadIntoView, for full-size account images; placeholders are
        // null, so a missing path clears the image.
        if (this.fullSizeSources.get(accountId) == null) {
            view.setTag(null);
            view.setImageBitmap(this.getPlaceholder(0, width, height, rotation));
        } else {
            String cacheKey = accountLargeKey(accountId, width, height, rotation);
            this.bindViewKey(view, cacheKey);
            Bitmap accountImage = this.createBitmapFromResource(width, height, rotation, accountId);
            view.setImageBitmap(accountImage);
        }
    }

    @Override
    @Nullable
    public synchronized Bitmap createPlaceholderBitmap(int width, int height, int rotation) {
        // The resource source's name serves both in the cache key and as the store key. Nothing is
        // queued on a miss, so the result is null until the store holds that image.
        String resourceName = this.accountSource.getName();
        String cacheKey = "stockaccount_" + resourceName + "_" + width + "x" + height + "_r" + rotation;
        Bitmap bitmap = this.getCached(cacheKey);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = this.loadFromStore(resourceName, StockImageSize.Thumbnail);
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap, width, height, rotation);
            bitmap = BitmapUtils.roundCorners(bitmap, rotation);
            this.cacheBitmap(cacheKey, bitmap, 300000L);
            return bitmap;
        }
        return null;
    }

    @Override
    @Nullable
    public synchronized Bitmap loadStockImage(@Nullable String path, int width, int height,
                                            int rotation,
                                            @DrawableRes int placeholderResId) {
        // Nothing is queued here: a miss in both cache and store returns the placeholder.
        if (StringUtil.isBlank(path)) {
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        }
        String cacheKey = "thumbnail_" + path + "_" + width + "x" + height + "_r" + rotation;
        Bitmap bitmap = this.getCached(cacheKey);
        if (bitmap == null) {
            bitmap = this.loadFromStore(path, StockImageSize.Thumbnail);
        }
        // A cache hit is also rescaled; cacheBitmap leaves the existing entry in place, so its
        // expiry is not extended.
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap, width, height, rotation);
            this.cacheBitmap(cacheKey, bitmap, 300000L);
            return bitmap;
        }
        return this.getPlaceholder(placeholderResId, width, height, rotation);
    }

    @Override
    @Nullable
    public Bitmap loadBitmapFromResource(int width, int height,
                                                 int rotation, @NonNull String path) {
        // path is looked up as an account id; the value found is the registered thumbnail path.
        // Zero drawables mean a pending fetch returns null.
        String thumbnailKey = this.thumbnailSources.get(path);
        if (thumbnailKey == null) {
            return this.getPlaceholder(0, width, height, rotation);
        }
        return this.getAccountThumbnail(width, height, rotation, 0, 0, path);
    }

    @Override
    public void requestImage(@NonNull String accountId, int width, int height,
                             int rotation, @NonNull ImageRequestCallback callback) {
        // The callback is registered under the thumbnail key before the lookup, so it is called
        // now with the immediate result and again when a queued fetch for that key delivers. It
        // stays registered until collected. The same drawable id is used for the error and
        // placeholder cases.
        synchronized(this) {
            String cacheKey = accountThumbKey(accountId, width, height, rotation);
            synchronized(this) {
                this.callbackKeys.put(callback, cacheKey);
            }
            Bitmap thumbnail = this.getAccountThumbnail(width, height, rotation,
                    2131230880, 2131230880,
                    accountId);
            callback.onImageLoaded(thumbnail);
        }
    }

    @Override
    public synchronized void loadImageFromUrl(@NonNull ImageView view, @NonNull String path,
                                                    int width, int height, int rotation,
                                                    @DrawableRes int errorResId, @DrawableRes int placeholderResId) {
        // path is both the key component and the store or query source, with no account
        // registration needed.
        String cacheKey = mobileProviderKey(path, width, height, rotation);
        this.bindViewKey(view, cacheKey);
        Bitmap thumbnail = this.loadMobileProviderThumbnail(width, height, rotation, errorResId, placeholderResId, path);
        view.setImageBitmap(thumbnail);
    }

    @Override
    @Nullable
    public synchronized Bitmap loadBitmapFromFile(int width, int height,
                                                          int rotation, @NonNull String path) {
        // Zero drawables make the result null while the image is missing or its fetch is pending.
        return this.loadMobileProviderThumbnail(width, height, rotation, 0, 0, path);
    }

    @Nullable
    public Bitmap loadMobileProviderThumbnail(int width, int height, int rotation,
                                              @DrawableRes int errorResId,
                                              @DrawableRes int placeholderResId,
                                              @NonNull String path) {
        // Not synchronized itself; each cache, store and queue call it makes is.
        if(!this.imagesEnabled)
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        if (StringUtil.isBlank(path)) {
            return this.getPlaceholder(placeholderResId, width, height, rotation);
        }
        // "_thumb" suffix and "mobileprovider_" prefix keep these keys apart from account keys
        // built from the same path string.
        String cacheKey = mobileProviderKey(path, width, height, rotation);
        Bitmap bitmap = this.getCached(cacheKey);
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        bitmap = this.loadFromStore(path, StockImageSize.Thumbnail);
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap, width, height, rotation);
            this.cacheBitmap(cacheKey, bitmap, 300000L);
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        this.enqueueRequest(cacheKey, path, placeholderResId, width, height, rotation, false);
        return this.getPlaceholder(errorResId, width, height, rotation);
    }

    // Returns the cached bitmap, dropping the entry once it has expired
    public synchronized Bitmap getCached(String key) {
        // Expiry is checked only on read; an expired entry otherwise stays in the LRU and uses
        // budget until it is read or evicted.
        CacheEntry entry = this.cache.get(key);
        if (entry == null) {
            return null;
        }
        // Uses >= so an entry is already stale at exactly expiresAt.
        if (System.currentTimeMillis() >= entry.expiresAt) {
            this.cache.remove(key);
            return null;
        }
        return entry.bitmap;
    }

    @VisibleForTesting
    public synchronized void cacheBitmap(String key, Bitmap bitmap, long durationMs) {
        // An existing entry under the key is kept and the new bitmap is dropped, even if that
        // entry has expired, because cache.get does not check expiry.
        if (this.cache.get(key) == null) {
            CacheEntry entry = new CacheEntry(bitmap, durationMs);
            this.cache.put(key, entry);
            int currentSizeKb = this.cache.size() / 1024;
            int maxSizeKb = this.cacheSize / 1024;
            this.cache.size();
        }
    }

    public Bitmap loadFromStore(String sourcePath, StockImageSize imageSize) {
        // Tries the store by key first, then by key and size variant. Not synchronized.
        try {
            Bitmap bitmap = this.imageStore.getCachedBitmapByKey(sourcePath);
            if (bitmap == null) {
                bitmap = this.imageStore.getCachedBitmap(sourcePath, imageSize);
            }
            return bitmap;
        }
        catch (OutOfMemoryError e) {
            this.errorReporter.logException(new Throwable("PersonalAppImagesProvider Received an out of memory error while loading an application image from second storage.", e));
            return null;
        }
    }

    // Fetches the image for the head of the queue; the next one is started when this one completes
    public synchronized void processQueue() {
        // Only the head is peeked; it is removed by the completion code, not here.
        if (this.queueBusy) {
            return;
        }
        if (this.pendingRequests.size() == 0) {
            return;
        }
        this.queueBusy = true;
        QueuedRequest request = this.pendingRequests.peek();
        GetImageQuery query = new GetImageQuery();
        // Drawn up front from the request's resId, and null when that id is 0, in which case
        // failures deliver nothing.
        Bitmap placeholder = this.getPlaceholder(request.resId, request.width, request.height, request.rotation);

        // When disabled, the head completes at once with its placeholder cached for five seconds,
        // and the queue is not advanced further; the rest waits for the next enqueueRequest or
        // loadAccountImages.
        if (!this.imagesEnabled) {
            if (placeholder != null) {
                this.cacheBitmap(request.key, placeholder, 5000L);
                this.deliver(placeholder, request.key);
            }
            this.pendingRequests.poll();
            this.imageUpdater.notifyImagesUpdated();
            this.queueBusy = false;
        } else {
            // Two completion runnables are passed: the first reads the returned image data, the
            // second only completes the request with its placeholder.
            query.setImageId(request.sourceId);
            query.sendWithCompletionListener(
                    new Runnable() {
                        @Override
                        public void run() {
                           // With an invalid session the flag is cleared without polling, so the
                           // head stays queued and is retried on the next processQueue call.
                           if (!PersonalDaggerHelper.getPersonalDaggerInterface().getSessionManager().isSessionValid()) {
                               PersonalAppImagesProvider.this.queueBusy = false;
                               return;
                           }
                            byte[] imageData = query.getImageData();
                            if (imageData != null) {
                                Bitmap decoded = null;
                                try {
                                    decoded = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                                } catch (OutOfMemoryError e) {
                                    PersonalAppImagesProvider.this.errorReporter.logException(new Throwable("PersonalAppImagesProvider Received an out of memory error while parsing an application image from a query response.", e));
                                }
                                if (decoded != null) {
                                    // Bytes are stored under the source id only when the store
                                    // lacks them, so later loadFromStore calls for that path hit
                                    // the store instead of the network.
                                    if (PersonalAppImagesProvider.this.imageStore.getCachedBitmapByKey(request.sourceId) == null) {
                                        PersonalAppImagesProvider.this.imageStore.putBytes(request.sourceId, imageData);
                                    }
                                    String cacheKey = request.key;
                                    // A bitmap already cached under the key is delivered as it is
                                    // rather than scaled again.
                                    Bitmap cached = PersonalAppImagesProvider.this.getCached(cacheKey);
                                    if (cached == null) {
                                        int heightPx = request.height;
                                        int widthPx = request.width;
                                        // cropToFill is set only by createBitmapFromResource. The crop path
                                        // ignores rotation.
                                        if (request.cropToFill) {
                                            cached = PersonalAppImagesProvider.cropBitmap(decoded, widthPx, heightPx);
                                        } else {
                                            cached = PersonalAppImagesProvider.scaleBitmap(decoded, widthPx, heightPx, request.rotation);
                                        }
                                        PersonalAppImagesProvider.this.cacheBitmap(cacheKey, cached, 300000L);
                                    }
                                    // Reaches views whose tag still equals the key and callbacks
                                    // registered for it.
                                    PersonalAppImagesProvider.this.deliver(cached, cacheKey);
                                } else if (placeholder != null) {
                                    // A failed decode caches the placeholder for only five
                                    // seconds. getAccountThumbnail returns it from the cache
                                    // during that window and afterwards tries the store again and
                                    // re-queues.
                                    PersonalAppImagesProvider.this.cacheBitmap(request.key, placeholder, 5000L);
                                    PersonalAppImagesProvider.this.deliver(placeholder, request.key);
                                }
                            } else if (placeholder != null) {
                                PersonalAppImagesProvider.this.cacheBitmap(request.key, placeholder, 5000L);
                                PersonalAppImagesProvider.this.deliver(placeholder, request.key);
                            }
                            // Poll removes the same head that was peeked; then listeners are
                            // notified, the flag is cleared and the next request starts.
                            PersonalAppImagesProvider.this.pendingRequests.poll();
                            PersonalAppImagesProvider.this.imageUpdater.notifyImagesUpdated();
                            PersonalAppImagesProvider.this.queueBusy = false;
                            PersonalAppImagesProvider.this.processQueue();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            if (!PersonalDaggerHelper.getPersonalDaggerInterface().getSessionManager().isSessionValid()) {
                                PersonalAppImagesProvider.this.queueBusy = false;
                                return;
                            }
                            if (placeholder != null) {
                                PersonalAppImagesProvider.this.cacheBitmap(request.key, placeholder, 5000L);
                                PersonalAppImagesProvider.this.deliver(placeholder, request.key);
                            }
                            PersonalAppImagesProvider.this.pendingRequests.poll();
                            PersonalAppImagesProvider.this.imageUpdater.notifyImagesUpdated();
                            PersonalAppImagesProvider.this.queueBusy = false;
                            PersonalAppImagesProvider.this.processQueue();
                        }
                    });
        }
    }

    public synchronized void enqueueRequest(String cacheKey, String sourceId, int resId, int width, int height, int rotation, boolean cropToFill) {
        boolean alreadyQueued = false;
        // Duplicates are detected by sourceId, not by key, so two sizes of the same image share
        // one fetch. Only the first request's key, size and drawable are used; the other sizes
        // find the stored bytes on their next lookup.
        for (QueuedRequest req : this.pendingRequests) {
            if (req.sourceId.equals(sourceId)) {
                alreadyQueued = true;
                break;
            }
        }

        if (!alreadyQueued) {
            this.pendingRequests.add(new QueuedRequest(cacheKey, sourceId, resId, width, height, rotation, cropToFill));
        }

        // Runs even when nothing was added; it returns at once while a fetch is in flight.
        this.processQueue();
    }

    @Override
    public void setLoading(boolean enabled)
    {
        // Enabling does not restart the queue; the next enqueueRequest or loadAccountImages does.
        this.imagesEnabled = enabled;
    }

    @Nullable
    public Bitmap loadFileImage(String path, long sourceMediaId,
                                int maxSize, boolean transformed) {
        MessageLogger logger = this.errorReporter;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // EXIF orientation "6", "8" and "3" give 90, 270 and 180 degrees. Any other value, a
        // missing tag or an unreadable file leaves 0.
        int rotation = 0;

        try {
            String orientation = new ExifInterface(path).getAttribute("Orientation");
            if (orientation != null) {
                switch (orientation) {
                    case "6":
                        rotation += 90;
                        break;
                    case "8":
                        rotation += 270;
                        break;
                    case "3":
                        rotation += 180;
                }
            }
        } catch (Exception ignored) {}
        // The first decode only fills outWidth and outHeight; its return value is ignored.
        options.inJustDecodeBounds = true;
        Context context = this.context;
        loadBitmap(context, path, sourceMediaId, options);

        // Small, upright images are decoded as they are. Example: 800x600 with orientation 6 and
        // maxSize 1024 skips this because rotation is 90; computeSampleSize returns null, the full
        // image is decoded, and transformBitmap rotates it to 600x800 at scale 1.
        if (rotation == 0 && options.outHeight <= maxSize && options.outWidth <= maxSize) {
            return loadBitmap(context, path, sourceMediaId, null);
        }

        try {
            // Example: 4000x3000 with maxSize 1024 gives sample size 2, decoding 2000x1500.
            // transformBitmap then scales by 1024/2000 = 0.512 to 1024x768.
            Bitmap bitmap = loadBitmap(context, path, sourceMediaId, computeSampleSize(options, maxSize));
            return transformBitmap(bitmap, maxSize, rotation, transformed);
        } catch (OutOfMemoryError e) {
            logger.logException(new Throwable("PersonalAppImagesProvider Received an out of memory error while parsing an application image from path.", e));
        } catch (Exception e) {
            logger.logException(new Throwable("PersonalAppImagesProvider Received an error while parsing an application image from path.", e));
        }

        return null;
    }

    @Nullable
    public static Bitmap loadBitmap(Context context,
                                    @NonNull String path,
                                    long mediaId,
                                    @Nullable BitmapFactory.Options options) {
        // A media id other than -1 is resolved through the MediaStore external images URI and the
        // path is ignored; otherwise the path is opened as a file URI.
        if (mediaId != -1L) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
            return decodeUri(context, uri, options);
        }
        Uri fileUri = Uri.fromFile(new File(path));
        return decodeUri(context, fileUri, options);
    }

    @Nullable
    public static Bitmap decodeUri(Context context, Uri uri,
                                   @Nullable BitmapFactory.Options options) {
        // Any exception, such as a missing file or denied access, is logged and yields null. An
        // OutOfMemoryError is not an Exception and propagates to the caller. The descriptor is
        // closed in every case.
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (Exception e) {
            Logger.log(e);
            return null;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height, int rotation) {
        // Stretches to exactly width by height without keeping aspect, so 200x100 scaled to 48x48
        // is squashed horizontally, then rounded with the rotation value.
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        return BitmapUtils.roundCorners(scaled, rotation);
    }

    @Nullable
    public static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int maxSize) {
        // Uses the shorter side. For 4000x3000 and maxSize 1024, the ratio is 3000/1024 ≈ 2.93.
        double ratio = (double)Math.min(options.outHeight, options.outWidth) / (double)maxSize;

        // A shorter side below maxSize gives null, and the caller then decodes at full size with
        // no options.
        if (!(ratio >= 1.0)) {
            return null;
        }

        options.inJustDecodeBounds = false;
        if (ratio < 1.0) return options;

        double logRatio = Math.log(ratio) / Math.log(2.0);
        int sampleSize;
        // A ratio in [1, 2) is rounded: below √2 it gives exponent 0 (sample 1), from √2 up it
        // gives exponent 1 (sample 2). A ratio of 1.5 therefore samples by 2, so a 1536-pixel
        // shorter side becomes 768. Larger ratios are floored: 2.93 gives log2 ≈ 1.55, exponent 1,
        // sample 2.
        if (logRatio < 1.0) {
            sampleSize = (int)Math.floor(logRatio + 0.5);
        } else {
            sampleSize = (int)Math.floor(logRatio);
        }

        if (sampleSize < 0) {
            sampleSize = 1;
        } else {
            // The decoder takes powers of two, so the exponent is turned into 2, 4, 8 and so on.
            sampleSize = (int)Math.pow(2.0, (double)sampleSize);
        }

        options.inSampleSize = sampleSize;
        return options;
    }

    public static Bitmap cropBitmap(Bitmap source, int width, int height) {
        // Center-crop: scales by the larger of the two ratios so the image covers the target,
        // centers it, and lets the canvas clip the overflow. Example: 400x200 into 100x100 gives
        // scaleX 0.25 and scaleY 0.5; at scale 0.5 the image is 200x100 and is drawn at x -50 to
        // 150, so the middle 100 columns show.
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float scaleX = (float)width / (float)sourceWidth;
        float scaleY = (float)height / (float)sourceHeight;
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = (float)sourceWidth * scale;
        float scaledHeight = (float)sourceHeight * scale;
        float offsetX = ((float)width - scaledWidth) / 2.0F;
        float offsetY = ((float)height - scaledHeight) / 2.0F;

        RectF destRect = new RectF(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);
        // The output has exactly the requested size and reuses the source's config.
        Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(source, null, destRect, paint);
        return result;
    }

    @Nullable
    public static Bitmap transformBitmap(@Nullable Bitmap source, int maxSize, int rotation, boolean cropToFill) {
        if (source == null) {
            return null;
        }

        int currentWidth = source.getWidth();
        int currentHeight = source.getHeight();

        // Fits the longer side to maxSize and caps the scale at 1, so images are never enlarged;
        // 2000x1500 at maxSize 1024 gives 0.512.
        float scale = currentWidth > currentHeight
                ? (float)maxSize / (float)currentWidth
                : (float)maxSize / (float)currentHeight;
        if (scale > 1.0F) {
            scale = 1.0F;
        }

        int cropX = 0;
        int cropY = 0;
        int resultWidth = currentWidth;
        int resultHeight = currentHeight;

        // Cropping applies only when shrinking and the sides differ: a centered square of the
        // shorter side is cut and that side is scaled to maxSize. Example: 250x187 at 150 gives
        // cropX 31, a 187x187 square and scale ≈ 0.802, so about 150x150 results. A square source
        // is only scaled.
        if (cropToFill && scale < 1.0) {
            if (currentWidth > currentHeight) {
                scale = (float)maxSize / (float)currentHeight;
                cropX = (currentWidth - currentHeight) / 2;
                resultWidth = currentHeight;
                resultHeight = currentHeight;
            } else if (currentHeight > currentWidth) {
                scale = (float)maxSize / (float)currentWidth;
                cropY = (currentHeight - currentWidth) / 2;
                resultWidth = currentWidth;
                resultHeight = currentWidth;
            }
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        if (rotation != 0) {
            // The rotation is applied after scaling, so the output width and height swap for 90
            // and 270.
            matrix.postRotate((float)rotation);
        }

        Bitmap result = Bitmap.createBitmap(source, cropX, cropY, resultWidth, resultHeight, matrix, true);
        // createBitmap may return the source itself when nothing changes; only a distinct source
        // is recycled, so the caller never receives a recycled bitmap.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    public static String mobileProviderKey(String path, int width, int height, int rotation) {
        // The prefix and the "_thumb" suffix separate these keys from account keys built from the
        // same string.
        return "mobileprovider_" + path + "_" + width + "x" + height + "_r" + rotation + "_thumb";
    }

    public static String accountLargeKey(String accountId, int width, int height, int rotation) {
        // Differs from accountThumbKey only in its "_large" suffix, so one account's thumbnail and
        // full-size image at the same size occupy separate entries.
        return "account_" + accountId + "_" + width + "x" + height + "_r" + rotation + "_large";
    }

    public static String accountThumbKey(String accountId, int width, int height, int rotation) {
        return "account_" + accountId + "_" + width + "x" + height + "_r" + rotation + "_thumb";
    }

    /**
     * Has no suffix: payeeKey(7, 40, 40, 0) gives "payee_7_40x40_r0".
     */
    public static String payeeKey(int payeeId, int width, int height, int rotation) {
        StringBuilder sb = new StringBuilder();
        sb.append("payee_");
        sb.append(payeeId);
        sb.append("_");
        sb.append(width);
        sb.append("x");
        sb.append(height);
        sb.append("_r");
        sb.append(rotation);
        return sb.toString();
    }

    public synchronized void bindViewKey(@NonNull ImageView view, @NonNull String cacheKey) {
        // Prunes empty sets first so keys whose views were all collected do not accumulate.
        this.removeEmptyViewSets();
        // The tag is what updateViews checks. A view rebound to a new key stays in its old key's
        // set until that key's next delivery removes it as stale.
        view.setTag(cacheKey);
        WeakHashMap<ImageView, Object> viewsForKey = (WeakHashMap)this.viewsByKey.get(cacheKey);
        if (viewsForKey == null) {
            viewsForKey = new WeakHashMap();
            this.viewsByKey.put(cacheKey, viewsForKey);
        }
        // The view is a weak key, so binding does not keep it alive; the value is unused.
        viewsForKey.put(view, null);
    }

    public synchronized void deliver(@Nullable Bitmap bitmap, @NonNull String cacheKey) {
        // Views are updated before callbacks, both under the instance lock.
        this.updateViews(bitmap, cacheKey);
        this.notifyCallbacks(bitmap, cacheKey);
    }

    public synchronized void updateViews(@Nullable Bitmap bitmap, @NonNull String cacheKey) {
        WeakHashMap<ImageView, Object> views = this.viewsByKey.get(cacheKey);
        if (views == null) {
            return;
        }
        HashSet<ImageView> staleViews = new HashSet();
        // Views whose tag still equals the key get the bitmap, including null; the others have
        // been rebound and are collected for removal.
        for (Map.Entry<ImageView, Object> entry : views.entrySet()) {
            ImageView view = entry.getKey();
            if (view == null) {
                continue;
            }
            if (cacheKey.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
                continue;
            }
            // The view has since been bound to another key
            staleViews.add(view);
        }
        // Removal happens after the loop, since changing the map while iterating its entry set
        // would throw.
        for (ImageView staleView : staleViews) {
            views.remove(staleView);
        }
    }

    public synchronized void notifyCallbacks(@Nullable Bitmap bitmap, @NonNull String cacheKey) {
        // Every callback registered under the key is called, and its registration is kept, so a
        // later delivery for the same key calls it again.
        for (Map.Entry<ImageRequestCallback, String> entry : this.callbackKeys.entrySet()) {
            if (entry.getValue().equals(cacheKey)) {
                ImageRequestCallback callback = entry.getKey();
                if (callback != null) {
                    callback.onImageLoaded(bitmap);
                }
            }
        }
    }

    /**
     * Drops keys whose weak view set has become empty, either because its views were collected or
     * because updateViews removed them as stale.
     */
    public synchronized void removeEmptyViewSets() {
        HashSet<String> emptyKeys = new HashSet();
        for (Map.Entry<String, WeakHashMap<ImageView, Object>> entry : this.viewsByKey.entrySet()) {
            if (entry.getValue() != null && entry.getValue().size() == 0) {
                emptyKeys.add(entry.getKey());
            }
        }
        // Removal happens after the scan so the map is not changed while it is being iterated.
        for (String key : emptyKeys) {
            this.viewsByKey.remove(key);
        }
    }
}
