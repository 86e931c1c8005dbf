@file:JvmName("ThemeInterop")
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, which BlueRippleTheme implements

package app.theme3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The Compose calls of theme3's Java classes whose compiled names Java can't reach (value-class
 * parameters): colours go in and out as packed Color longs, the schemes take the 29 slots in the
 * order of AppColors' slot comments.
 */
fun lightScheme(vararg s: Long): ColorScheme = s.map { Color(it.toULong()) }.let { c ->
    lightColorScheme(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11], c[12], c[13], c[14],
        c[15], c[16], c[17], c[18], c[19], c[20], c[21], c[22], c[23], c[24], c[25], c[26], c[27], c[28])
}

fun darkScheme(vararg s: Long): ColorScheme = s.map { Color(it.toULong()) }.let { c ->
    darkColorScheme(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11], c[12], c[13], c[14],
        c[15], c[16], c[17], c[18], c[19], c[20], c[21], c[22], c[23], c[24], c[25], c[26], c[27], c[28])
}

fun boxColor(value: Long): Any = Color(value.toULong())

fun unboxColor(color: Any?): Long = (color as Color).value.toLong()

fun roundedCornerShape(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

/** A RippleTheme a Java class can extend: it gives defaultColor as a packed colour. */
abstract class JavaRippleTheme : RippleTheme {
    abstract fun defaultColorValue(composer: Composer, changed: Int): Long

    @Composable
    override fun defaultColor(): Color = Color(defaultColorValue(currentComposer, 0).toULong())
}
