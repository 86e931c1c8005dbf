package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import u1.h_2;

import w1.w_2;

public final class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable
    @Override
    public final w_2<BitmapDrawable> transcode(
            @NonNull w_2<Bitmap> toTranscode,
            @NonNull h_2 options) {
        // A null input gives null despite the NonNull mark. Otherwise the resource is wrapped
        // together with resources.
        return toTranscode == null
                ? null
                : new d2.w_2(this.resources, toTranscode);
    }
}
