/*
 * A Glide bitmap pool that keeps nothing: every bitmap handed back is recycled at once, every
 * request allocates a new bitmap, and the size, trim and clear calls do nothing.
 */
package app.pin

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class BitmapPoolImpl : BitmapPool {
    override fun trimMemory(level: Int) = Unit

    // Nothing is pooled, so there is no size to report, scale or clear.
    override fun getMaxSize() = 0L

    override fun setSizeMultiplier(sizeMultiplier: Float) = Unit

    override fun clearMemory() = Unit

    override fun put(bitmap: Bitmap) = bitmap.recycle()

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        if (config == Bitmap.Config.HARDWARE) {
            throw IllegalArgumentException("Cannot create a mutable hardware bitmap.")
        } else {
            Bitmap.createBitmap(width, height, config)
        }

    /**
     * A freshly created bitmap holds no old pixels, so get can reuse getDirty without erasing
     * anything.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config) =
        getDirty(width, height, config)
}

/**
 * Parses each pair of hex digits into one byte, e.g. "0aFF" gives 0x0A and 0xFF (-1 as a signed
 * byte); an odd trailing digit becomes its own byte, and a non-hex character throws
 * NumberFormatException.
 */
fun String.hexToBytes() = chunked(2)
    .map { it.toInt(16).toByte() }
    .toByteArray()
