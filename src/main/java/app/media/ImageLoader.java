/*
 * Declares ways to get a Bitmap by image id, by URI (cached, thumbnail or remote) or by drawable
 * resource, plus a placeholder bitmap and a dimension setting taken from a resource.
 */
package app.media;

import android.graphics.Bitmap;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * Image Loader.
 */
public interface ImageLoader {

  /**
   * Sets the image dimension from a dimension resource.
   */
  void setImageDimension(@DimenRes int imageDimension);

  Bitmap loadImage(String imageId);

  Bitmap loadCachedImage(String uri);

  Bitmap loadThumbnail(String uri);

  Bitmap getPlaceholder();

  Bitmap loadRemoteImage(String uri);

  Bitmap loadDrawable(@DrawableRes int drawableId, boolean cacheOnConfigChange);
}
