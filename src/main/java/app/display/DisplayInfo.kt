/*
 * Answers screen questions from the context's resources: pixel sizes and density come from the
 * current display metrics, orientation from the current configuration, and tablet status from a
 * boolean resource. Each call reads the resources again, so results follow rotation and
 * configuration changes.
 */
package app.display

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import app.util.settings.ValueSource
import screenconfig.ScreenConfigProvider
import nz.co.belretro.droidbanking.R

class DisplayInfo(private val context: Context):  ValueSource, ScreenConfigProvider {
    fun getDisplayMetrics(): DisplayMetrics {
       return context.resources.displayMetrics

    }
    override fun getScreenHeightPixels(): Long {
        return getDisplayMetrics().heightPixels.toLong()
    }

    override fun isTablet(): Boolean {
        return context.resources.getBoolean(R.bool.isTablet)
    }

    /** A tablet's screens follow the rotation; a phone's stay portrait. */
    override fun supportsRotation() = isTablet()

    /**
     * Both this and isPortrait are false when the orientation is neither landscape nor portrait.
     */
    override fun isLandscape(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun isPortrait(): Boolean {
        return context.resources.configuration.orientation  == Configuration.ORIENTATION_PORTRAIT
    }

    override fun getDensityDpi(): Int {
        return getDisplayMetrics().densityDpi
    }

    override fun dpToPx(dp: Int): Int {
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 px.
        return (dp * getDisplayMetrics().density + 0.5f).toInt()
    }

    override fun getScreenWidthPixels(): Long {
        return getDisplayMetrics().widthPixels.toLong()
    }
}
