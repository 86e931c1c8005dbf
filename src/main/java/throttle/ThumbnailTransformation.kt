/*
 * Draws the source into a new ARGB_8888 bitmap of the same size by filling a rounded rectangle
 * with a clamped shader of it, so the corners outside the radius stay transparent.
 */
package throttle

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners of a video thumbnail by the given radius in
 * pixels.
 */
class ThumbnailTransformation(private val radius: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawRoundRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        // The source is recycled once drawn, as the returned bitmap no longer needs it.
        if (output != source) source.recycle()
        return output
    }

    /**
     * The radius is part of the key, so Picasso caches each radius apart.
     */
    override fun key(): String = "rounded($radius)"
}
