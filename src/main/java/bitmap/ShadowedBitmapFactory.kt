/*
 * Draws a bitmap onto a larger canvas with a faint drop shadow beneath it and a rounded coloured
 * stroke around it, then returns the new bitmap. Null input gives null, and the source bitmap is
 * only read.
 */
package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import nz.co.belretro.droidbanking.R

object ShadowedBitmapFactory {
    fun addShadow(context: Context, bm: Bitmap?): Bitmap? {
        bm ?: return null
        val offset = context.resources.getDimensionPixelOffset(R.dimen.SG_Space0_25)
        val blurRadius = context.resources.getDimensionPixelOffset(R.dimen.SG_Space0_25)
        // Both padding values come from the same dimension, so each axis grows by twice that
        // value: a 100x60 bitmap with a 4 px value becomes 108x68, which leaves room for the blur
        // and the downward shadow offset.
        val targetWidth = bm.width + offset + blurRadius
        val targetHeight = bm.height + offset + blurRadius
        val output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rect = Rect(0, 0, bm.width, bm.height)
        val rectF = RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat())

        val roundedRectShadowPaint = Paint()
        // The shadow is offset only downward and uses alpha 20 out of 255, a faint black.
        roundedRectShadowPaint.setShadowLayer(
            blurRadius.toFloat(),
            0f,
            offset.toFloat(),
            Color.argb(20, 0, 0, 0)
        )
        val rounding =
            context.resources.getDimension(nz.co.belretro.droidbanking.contact.R.dimen.AlroLia_AccountShadowRoundCorner)
        // The shadowed rounded rect is drawn first and the bitmap over it at the same origin, so
        // only the shadow shows beyond the source bounds.
        canvas.drawRoundRect(rectF, rounding, rounding, roundedRectShadowPaint)
        canvas.drawBitmap(bm, rect, rect, Paint())

        val selectedBorderPaint = Paint()
        selectedBorderPaint.style = Paint.Style.STROKE
        selectedBorderPaint.color =
            context.resources.getColor(R.color.SG_BlueAlpha5) // Using the Alpha version of blue
        selectedBorderPaint.strokeWidth =
            context.resources.getDimension(nz.co.belretro.droidbanking.contact.R.dimen.AlroLia_AccountStrokeWidth)
        selectedBorderPaint.isAntiAlias = true
        // The border is stroked last on the same rounded rect, so it sits above the image.
        canvas.drawRoundRect(rectF, rounding, rounding, selectedBorderPaint)
        return output
    }
}
