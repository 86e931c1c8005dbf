package app.pin

import android.graphics.Bitmap

class BitmapPoolImpl : m.a_2 {
    override fun a(level: Int) = Unit

    /**
     * Recycles at once; nothing is kept for reuse.
     */
    override fun b(bitmap: Bitmap) = bitmap.recycle()

    override fun c(width: Int, height: Int, config: Bitmap.Config) =
        if (a0.a_2.g(config)) {
            throw IllegalArgumentException("Cannot create a mutable hardware bitmap.")
        } else {
            Bitmap.createBitmap(width, height, config)
        }

    override fun get(width: Int, height: Int, config: Bitmap.Config) =
        c(width, height, config)
}

/**
 * Two characters per byte, so "0aFF" gives 0x0A, 0xFF; an odd trailing character parses alone.
 */
fun String.hexToBytes() = chunked(2)
    .map { it.toInt(16).toByte() }
    .toByteArray()
