/*
 * Stores an image folder path, image entries keyed by string, and an application Context from the
 * hosting View, plus a static lock object shared by all instances.
 */
package app.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.g0_2;

import java.util.Map;

public final class ImageAssetsHolder {
    public static final Object LOCK = new Object();
    public final String imageFolder;
    public final Map<String, g0_2> images;
    @Nullable
    public final Context context;

    public ImageAssetsHolder(Drawable.Callback callback, String imagesFolder, Map<String, g0_2> images) {
        // Ensures a trailing slash, e.g. "images" becomes "images/"; null or empty folders are
        // kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder = imagesFolder + '/';
        }

        this.imageFolder = imagesFolder;
        this.images = images;

        if (!(callback instanceof View)) {
            // Without a hosting View there is no context, so users must handle null.
            this.context = null;
        } else {
            // The application context is kept, so holding it does not retain the view's own
            // context.
            this.context = ((View)callback).getContext().getApplicationContext();
        }
    }
}
