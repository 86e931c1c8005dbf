/*
 * Image span that draws the status info icon inline with text. The icon is centred vertically on
 * the font's ascent-to-descent box rather than sitting on the baseline.
 */
package app.rollover.callbacks

import android.app.Application
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference
import nz.co.belretro.droidbanking.R

class StatusIconSpan(context: Application) : ImageSpan(context, R.drawable.sg_icon_status_info_outline) {

    /**
     * Weakly held, so the drawable is reused between draws but can be collected and fetched again.
     */
    var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = cachedDrawable?.get() ?: drawable.also {
            cachedDrawable = WeakReference(it)
        }
        canvas.save()

        // font descent does not fit your Drawable, so it needs to center
        // between ascent and descent
        val fontMetricsInt = paint.fontMetricsInt
        // Example: y=100, ascent=-30, descent=10 and a drawable 20 tall give 100+10-20-10=80. The
        // icon then spans 80 to 100, centred like the 70-to-110 text box. Integer division
        // truncates odd heights.
        val yPos = y + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 -
            (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, yPos.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
