/*
 * Turns a drawable resource into bytes according to its runtime type. For a BitmapDrawable, the
 * bitmap is wrapped through d2.g.b with the bitmap pool and sent to the bitmap encoder. An h2.c_2
 * drawable goes to the GIF encoder, and any other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final ResourceTranscoder<Bitmap, byte[]> bitmapToBytes;
    public final x1.d bitmapPool;
    public final ResourceTranscoder<h2.c_2, byte[]> gifToBytes;

    public DrawableToBytesTranscoder(@NonNull x1.d bitmapPool,
                                     @NonNull BitmapToBytesTranscoder bitmapToBytes,
                                     @NonNull GifDrawableToBytesTranscoder gifToBytes) {
        this.bitmapPool = bitmapPool;
        this.bitmapToBytes = bitmapToBytes;
        this.gifToBytes = gifToBytes;
    }

    @Nullable
    @Override
    public final Resource<byte[]> transcode(
            @NonNull Resource<Drawable> toTranscode,
            @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap asBitmap = ((BitmapDrawable) drawable).getBitmap();
            // The encoder receives this new wrapper, so the recycle in BitmapToBytesTranscoder
            // acts on it rather than on toTranscode.
            d2.g bitmapResource = d2.g.b(asBitmap, bitmapPool);
            return bitmapToBytes.transcode(bitmapResource, options);
        }
        if (drawable instanceof h2.c_2) {
            // The unchecked cast is backed by the instanceof test just above.
            return gifToBytes.transcode(
                    (Resource<h2.c_2>) (Resource) toTranscode, options);
        }
        return null;
    }
}
