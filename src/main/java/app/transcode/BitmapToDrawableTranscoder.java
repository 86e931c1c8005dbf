/*
 * Wraps a bitmap resource, paired with the Resources given at construction, in a d2.w_2 resource
 * offered as BitmapDrawable.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable
    @Override
    public final Resource<BitmapDrawable> transcode(
            @NonNull Resource<Bitmap> toTranscode,
            @NonNull Options options) {
        // A null input yields null rather than a wrapper, despite the NonNull annotation; Options
        // never affect the result.
        return toTranscode == null
                ? null
                : new d2.w_2(this.resources, toTranscode);
    }
}
