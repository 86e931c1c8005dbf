/*
 * Adapts the shared image loader to fixed-size cell images: every request passes imageSize as both
 * width and height, plus the current density. imageSize is fixed at construction from a dimension
 * resource, while density stays 0 until setImageDimension assigns it. Each loading method
 * delegates under the instance lock. All but loadCachedImage call configProvider.reset() right
 * before delegating, so the reset and the load happen together.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import app.images2.ImageLoader
import app.media.ImageLoader as IMediaImageProvider
import app.util.status.StatusSource
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.ScaleConverter
import nz.co.belretro.droidbanking.util.StringUtil
import util.lang.StringUtils

class CellImageProvider(
    val imagesProvider: ImageLoader,
    val configProvider: StatusSource,
    val valueProvider: ScaleConverter,
    val context: Context
) : IMediaImageProvider {

    var imageSize: Int
    var density = 0

    init {
        // Scaled once here; later setImageDimension calls change only density, never this size.
        imageSize =
            valueProvider.scaleToInt(context.resources.getDimension(R.dimen.SG_Cell_ImageSize))
    }

    @Synchronized
    override fun loadDrawable(@DrawableRes drawableId: Int, cache: Boolean): Bitmap? {
        configProvider.reset()
        return imagesProvider.loadDrawableBitmap(
            drawableId,
            imageSize, imageSize,
            density,
            cache
        )
    }

    override fun loadImage(imageName: String?): Bitmap? {
        if (imageName.isNullOrEmpty()) {
            return null
        }

        // The empty-name check runs outside the lock, so a null or empty name returns null without
        // waiting on other loads.
        synchronized(this) {
            configProvider.reset()
            return imagesProvider.createBitmapFromResource(
                imageSize, imageSize,
                density,
                imageName
            )
        }
    }

    @Synchronized
    override fun loadCachedImage(cacheKey: String?): Bitmap? {
        return imagesProvider.loadBitmapFromResource(
            imageSize, imageSize,
            density,
            cacheKey
        )
    }

    override fun loadThumbnail(progressText: String?): Bitmap? {
        if (StringUtil.isBlank(progressText)) {
            return null // No indicator, no thumbnail.
        }
        // Parses "count,limit" into a pair; anything else yields no pair.
        val indeterminate = if (!StringUtils.isEmpty(progressText)) {
            // Trailing empty parts are dropped, so 3,10, still gives two parts. Input of 3 or
            // 1,2,3 gives null, and a,10 fails toInt and also gives null.
            val parts = progressText!!.split(",").dropLastWhile { it.isEmpty() }
            if (parts.size == 2) {
                try {
                    ContentStateModel.IntPair(parts[0].toInt(), parts[1].toInt())
                } catch (e: NumberFormatException) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        if (indeterminate != null) {
            val count = indeterminate.first
            val limit = indeterminate.second
            // Worked case: 3,10 gives count 3 and limit 10 and chooses the determinate ring. 3,0
            // or 3,-1 choose the indeterminate ring, still passing count 3.
            if (limit > 0) {
                synchronized(this) {
                    configProvider.reset()
                    return imagesProvider.loadResourceImage(
                        count,
                        R.drawable.indicator_ring_determinate,
                        imageSize, imageSize,
                        density
                    )
                }
            } else {
                synchronized(this) {
                    configProvider.reset()
                    return imagesProvider.loadResourceImage(
                        count,
                        R.drawable.indicator_ring_indeterminate,
                        imageSize, imageSize,
                        density
                    )
                }
            }
        } else {
            return null
        }
    }

    @Synchronized
    override fun getPlaceholder(): Bitmap? {
        configProvider.reset()
        return imagesProvider.createPlaceholderBitmap(imageSize, imageSize, density)
    }

    @Synchronized
    override fun loadRemoteImage(uriString: String?): Bitmap? {
        configProvider.reset()
        return imagesProvider.loadBitmapFromFile(imageSize, imageSize, density, uriString)
    }

    /**
     * The dimension resource is scaled the same way as imageSize in init, and the result is stored
     * as the density passed to every later load.
     */
    override fun setImageDimension(dimen: Int) {
        val size = context.resources.getDimension(dimen)
        density = valueProvider.scaleToInt(size)
    }


}
