package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// Letter spacing and line height the app applies on top of the Material type scale.

internal fun h3Style() = TextStyle(letterSpacing = (-1.5).sp, lineHeight = 64.sp)

internal fun h4Style() = TextStyle(letterSpacing = (-0.5).sp, lineHeight = 44.sp)

internal fun h5Style() = TextStyle(letterSpacing = 0.sp, lineHeight = 32.sp)

internal fun h6Style() = TextStyle(letterSpacing = 0.sp, lineHeight = 28.sp)

internal fun subtitle1Style() = TextStyle(letterSpacing = 0.sp, lineHeight = 24.sp)

internal fun subtitle2Style() = TextStyle(letterSpacing = 0.sp, lineHeight = 20.sp)

internal fun body1Style() = TextStyle(letterSpacing = 0.sp, lineHeight = 24.sp)
