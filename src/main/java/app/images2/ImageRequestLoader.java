/*
 * Adds to ImageLoader asynchronous requests answered through ImageRequestCallback, plus direct
 * loads from an Intent or a long key with a string; every direct load is @Nullable.
 */
package app.images2;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extends ImageLoader with image requests.
 */
public interface ImageRequestLoader extends ImageLoader {

    /**
     * The Bitmap is not returned; it reaches callback.onImageLoaded instead.
     */
    void requestImage(@NonNull String imageLoader, int title, int imageUrl, int mainContentScrollY,
                      @NonNull ImageRequestCallback callback);

    @Nullable
    Bitmap loadFromIntent(@NonNull Intent intent);

    @Nullable
    Bitmap loadFromLongKey(long id, @NonNull String newState);

    @Nullable
    Bitmap loadFromLongKeyAlt(long currentLine, @NonNull String text);

    /**
     * Receives the result of an image request.
     */
    interface ImageRequestCallback {
        void onImageLoaded(Bitmap message);
    }
}
