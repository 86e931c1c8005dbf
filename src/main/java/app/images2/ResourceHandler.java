/*
 * Declares a handler that processes a Resource together with a CachedImage or an Intent plus a
 * string, and reports through an optional ResourceCallback as a failure with an int code, an error
 * message, or completion.
 */
package app.images2;

import android.content.Intent;

import accounts2.CachedImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.domain.Resource;

public interface ResourceHandler {

    void handleResource(@NonNull CachedImage appengine, @NonNull Resource nameOfResource, @NonNull String intent);
    void handleIntentResource(@NonNull Intent generatorAppState, @NonNull Resource previousResource, @NonNull String orientation);
    /**
     * Null is allowed here, so a caller can detach its callback.
     */
    void setResourceCallback(@Nullable ResourceCallback screenContext);

    /**
     * onRequestFailure reports an error code with a non-null message; onError always carries a
     * non-null message.
     */
    interface ResourceCallback {
        void onRequestFailure(int errorCode, @NonNull String errorMessage);
        void onError(@NonNull String error);
        void onComplete();
    }

}
