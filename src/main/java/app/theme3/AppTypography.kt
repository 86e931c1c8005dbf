package app.theme3

import androidx.compose.material3.Typography

/**
 * The app's one set of text styles; it does not change with the dark theme.
 */
object AppTypography {
    @JvmField
    val extendedTypography = AppTextStyles(Typography())
}
