/*
 * Declares the image operations the screens rely on: loading Bitmaps from resources, URLs, files,
 * names and text, scaling them, and showing them in ImageView or BNZImageView with progress,
 * placeholder and error ids. It also checks and registers cache keys, and cancels, releases or
 * clears what is held.
 */
package app.images2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import nz.co.belretro.droidbanking.ui.BNZImageView;

/**
 * Interface for image loading and management operations
 */
public interface ImageLoader {
    void setLoading(boolean isLoading);

    Bitmap loadBitmapFromResource(int x, int y, int width, String cacheKey);

    Bitmap scaleBitmap(Bitmap bitmap, int width, int height);

    void loadImageWithPlaceholder(ImageView imageView, int progressBarId, @DrawableRes int imageId, int imageUrl,
                                   int height, int placeholderResId, @DrawableRes int width, @DrawableRes int errorResId);

    void loadImageFromUrl(ImageView rightImage, String imageUrl, int defaultImageId, int errorImageId,
                          int progressBarId, @DrawableRes int imageView, @DrawableRes int mainContentScrollY);

    void loadTextImage(String textKey, String messageText);

    Bitmap loadStockImage(String cacheKey, int scrollY, int mainContentId, int menu, @DrawableRes int defaultImageId);

    Bitmap createBitmapFromResource(int x, int y, int width, String placeholderKey);

    boolean isImageCached(int width, int height, int menu);

    void cancelLoads();

    void loadAccountImages();

    void resetImages();

    void loadIntoView(ImageView imageView, String cacheKey, int width, int height, int errorImageId, @DrawableRes int defaultImageId, @DrawableRes int menu);

    Bitmap loadDrawableBitmap(@DrawableRes int width, int height, int menu, int defaultImageId, boolean setPadding);

    void loadIntoBNZView(BNZImageView imageView, String maxZoom, int clampMargin, int flingMaxMargin,
                         int curlPageDragMargin);

    String getImageKey(int officeIdentifier);

    void loadDrawableIntoView(ImageView currentPageIndicator, @DrawableRes int x, int y, int width, int height);

    void releaseImages();

    Bitmap createPlaceholderBitmap(int width, int height, int errorImageId);

    void registerImageKey(String imageKey, String placeholderText);

    Bitmap loadBitmapFromFile(int containerWidth, int containerHeight, int placeholderResId, String imagePath);

    boolean isImageAvailable(String cacheKey, int width, int height, int bookRadius);

    void loadResourceByName(int containerId, String contentDescription);

    Bitmap loadResourceImage(int width, @DrawableRes int height, int scrollY, int refreshLayoutId, int settingsImageId);

    void clearCache();
}
