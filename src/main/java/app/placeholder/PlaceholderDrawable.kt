/*
 * Draws an image placeholder: a filled circle for the two circle variations, or a rounded
 * rectangle otherwise, in the model's background colour. The model's initials are then centred
 * over it in the text colour. The model's style supplies both the font size and the intrinsic
 * size. Alpha passed to setAlpha is stored and multiplied into each colour at draw time.
 */
package app.placeholder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel

class PlaceholderDrawable(
	private val context: Context,
	private val model: SGImagePlaceholderModel,
) : Drawable() {

	/**
	 * Alpha from setAlpha, from 0 to 255; the value 255 leaves each colour's own alpha unchanged.
	 */
	private var paintAlpha: Int = 255

	private val paint: Paint = Paint().apply {
		isAntiAlias = true
		typeface = ResourcesCompat.getFont(context, R.font.serranopro_bold)
		textSize = context.resources.getDimension(model.style.fontSize)
	}

	override fun draw(canvas: Canvas) {
		val width = bounds.width()
		val height = bounds.height()

		paint.apply {
			color = ContextCompat.getColor(context, model.color.background)
			// Setting color resets alpha to the colour's own alpha, so this line scales that
			// value: a colour alpha of 255 with paintAlpha 128 gives 255 * 128 / 255 = 128.
			alpha = alpha * paintAlpha / 255
		}

		if (model.style in listOf(
				SGImagePlaceholderModel.Variation.LARGE_CIRCLE,
				SGImagePlaceholderModel.Variation.SMALL_CIRCLE,
			)
		) {
			canvas.drawCircle(
				width / 2f,
				height / 2f,
				width / 2f,
				paint
			)
		} else {
			canvas.drawRoundRect(
				RectF(Rect(0, 0, width, height)),
				10f,
				10f,
				paint
			)
		}

		paint.color = ContextCompat.getColor(context, model.color.textColor)
		paint.alpha = paint.alpha * paintAlpha / 255

		val initials: String = model.initials

		// Shadows the drawable's bounds with the clip rectangle. Its size is read into ch and cv
		// before getTextBounds overwrites it.
		val bounds: Rect = canvas.clipBounds
		val ch = bounds.width()
		val cv = bounds.height()

		paint.textAlign = Paint.Align.LEFT
		// bounds now holds the measured text bounds
		paint.getTextBounds(model.initials, 0, initials.length, bounds)

		// Text bounds are measured from the baseline, so subtracting left and bottom centres the
		// glyphs: with cv 100 and a top of -30 and a bottom of 0, the baseline lands at 15 + 50 -
		// 0 = 65, so the text spans 35 to 65.
		canvas.drawText(initials,
			ch / 2f - bounds.width() / 2f - bounds.left,
			bounds.height() / 2f + cv / 2f - bounds.bottom,
			paint
		)
	}

	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}

	/**
	 * Width and height come from the same style dimension, so the intrinsic shape is always
	 * square.
	 */
	override fun getIntrinsicHeight(): Int {
		return context.resources.getDimension(model.style.size).roundToInt()
	}

	override fun getIntrinsicWidth(): Int {
		return context.resources.getDimension(model.style.size).roundToInt()
	}

	override fun setAlpha(alpha: Int) {
		paintAlpha = alpha
	}

	override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
		paint.colorFilter = colorFilter
	}
}
