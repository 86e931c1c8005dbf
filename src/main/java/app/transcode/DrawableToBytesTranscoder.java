package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import u1.h_2;

import w1.w_2;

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
    public final w_2<byte[]> transcode(
            @NonNull w_2<Drawable> toTranscode,
            @NonNull h_2 options) {
        // A BitmapDrawable is wrapped with the pool and sent through the bitmap path. An h2.c_2
        // reuses the incoming resource through an unchecked cast. Any other drawable yields null.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap asBitmap = ((BitmapDrawable) drawable).getBitmap();
            // The bitmap transcoder recycles this new wrapper, not toTranscode.
            d2.g bitmapResource = d2.g.b(asBitmap, bitmapPool);
            return bitmapToBytes.transcode(bitmapResource, options);
        }
        if (drawable instanceof h2.c_2) {
            return gifToBytes.transcode(
                    (w_2<h2.c_2>) (w_2) toTranscode, options);
        }
        return null;
    }
}
