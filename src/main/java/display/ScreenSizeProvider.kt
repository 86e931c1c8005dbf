package display

import android.content.Context

/**
 * The size of the device's screen in pixels, from the display metrics of the given context.
 */
class ScreenSizeProvider(private val context: Context) {
    fun screenWidth(): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(): Int = context.resources.displayMetrics.heightPixels
}
