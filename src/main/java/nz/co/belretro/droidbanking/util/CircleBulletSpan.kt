/*
 * Draws a filled circular bullet in the leading margin of a paragraph's first line, reserving room
 * for the bullet's diameter plus a gap on each side.
 */
package nz.co.belretro.droidbanking.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A custom {@link LeadingMarginSpan} to display circular bullet points
 */
class CircleBulletSpan(
	private val radius: Int,
	private val gap: Int
) : LeadingMarginSpan {

	/**
	 * Circle centred on the origin, built once on the first hardware-accelerated draw and then
	 * reused; translating the canvas moves it into place.
	 */
	private var circlePath: Path? = null

	override fun getLeadingMargin(first: Boolean): Int {
		// Example: radius 4 and gap 6 give a margin of 8 + 12 = 20 pixels.
		return 2 * radius + 2 * gap
	}

	override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
		// Only the line where the span starts gets a bullet, so wrapped lines of the same
		// paragraph stay blank.
		if ((text as Spanned).getSpanStart(this) == start) {
			val style = paint.style

			paint.style = Paint.Style.FILL

			val yPosition: Float = if (layout != null) {
				val line = layout.getLineForOffset(start)
				val baseLine = layout.getLineBaseline(line)
				baseLine - 2 * radius.toFloat()
			} else {
				(top + bottom) / 2f
			}
			// dir is -1 for right-to-left text, so the centre shifts one radius the other way;
			// x=0, dir=1, radius 4, gap 6 gives 10.
			val xPosition = (x + dir * radius).toFloat() + gap

			if (canvas.isHardwareAccelerated) {
				if (circlePath == null) {
					circlePath = Path()
					circlePath!!.addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
				}
				canvas.save()
				canvas.translate(xPosition, yPosition)
				canvas.drawPath(circlePath!!, paint)
				canvas.restore()
			} else {
				canvas.drawCircle(x + dir * radius + gap.toFloat(), yPosition, radius.toFloat(), paint)
			}

			// Restores the caller's paint style so that the text drawn afterwards is unaffected.
			paint.style = style
		}
	}
}
