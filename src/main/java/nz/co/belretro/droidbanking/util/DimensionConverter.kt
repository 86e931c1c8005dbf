/*
 * Converts a density-independent value to device pixels for the current display, truncating toward
 * zero; 10dp at density 2.5 gives 25.
 */
package nz.co.belretro.droidbanking.util

import android.content.Context
import android.util.TypedValue

class DimensionConverter(private val context: Context) : ScaleConverter {
	override fun scaleToInt(value: Float): Int =
		TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			value,
			context.resources.displayMetrics
		).toInt()
}
