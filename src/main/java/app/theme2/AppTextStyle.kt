package app.theme2

import androidx.compose.ui.text.TextStyle

/**
 * The app's plain body text style (body1), in the three forms its screens read it.
 */
fun appTextStyle(typography: AppTypography): TextStyle = typography.body1

val AppTypography.appTextStyle: TextStyle
    get() = body1

@JvmName("appTextStyleOf")
fun AppTypography.appTextStyle(): TextStyle = body1
