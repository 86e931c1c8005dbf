/*
 * Turns app color resources into Compose Colors. getMidblueColor always gives the midblue
 * resource, and getThemeColor gives white when invertColor is true and blue otherwise.
 */
package styleguide

import android.app.Application
import androidx.compose.ui.graphics.Color
import nz.co.belretro.droidbanking.R

fun Color.Companion.getMidblueColor(context: Application): Color {
    return Color(context.getColor(R.color.SG_Midblue))
}

fun Color.Companion.getThemeColor(context: Application, invertColor: Boolean): Color {
    return Color(
        if (invertColor) {
            context.getColor(R.color.SG_White)
        } else {
            context.getColor(R.color.SG_Blue)
        }
    )
}
