package throttle

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation for the square thumbnails of card components: crops the image to its
 * centred square.
 */
class ImageTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        if (size == source.width && size == source.height) return source
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        source.recycle()
        return square
    }

    override fun key(): String = "square"
}
