/*
 * Defines the app's two fixed color schemes, light and dark. Each scheme wraps a Material color
 * set and adds app-specific roles: success, borders, divider, disabled states and a secondary
 * fill. Every value is taken from ColorPalette. AppTheme chooses one scheme from its darkTheme
 * flag and provides it through LocalAppColors, and it passes the Material part to MaterialTheme.
 */
package app.theme2

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object AppColors {

    /**
     * Background and surface are both white, yet text on them differs: black on the background,
     * primary on the surface. textColor and borderColor share textSecondary.
     */
    val lightColors = AppColorScheme(
        colors = lightColors(
            primary = ColorPalette.primary,
            primaryVariant = ColorPalette.primaryVariant,
            secondary = ColorPalette.secondary,
            secondaryVariant = ColorPalette.secondaryVariant,
            background = ColorPalette.white,
            surface = ColorPalette.white,
            error = Color(ColorPalette.error.toULong()),
            onPrimary = ColorPalette.white,
            onSecondary = ColorPalette.white,
            onBackground = ColorPalette.black,
            onSurface = ColorPalette.primary
        ),
        success = ColorPalette.success,
        onSuccess = ColorPalette.onSuccess,
        textColor = ColorPalette.textSecondary,
        border = ColorPalette.border,
        borderColor = ColorPalette.textSecondary,
        divider = ColorPalette.divider,
        disabled = ColorPalette.disabled,
        onDisabled = ColorPalette.onDisabled,
        secondary = ColorPalette.secondaryFill
    )

    /**
     * Primary flips to white with black content on it, so primary-filled controls invert against
     * the light scheme. textColor reuses the light primary. The disabled pair matches the light
     * scheme, so disabled controls look the same in both modes.
     */
    val darkColors = AppColorScheme(
        colors = darkColors(
            primary = ColorPalette.white,
            primaryVariant = ColorPalette.primaryVariantDark,
            secondary = ColorPalette.secondaryDark,
            secondaryVariant = ColorPalette.secondaryVariantDark,
            background = Color(ColorPalette.backgroundDark.toULong()),
            surface = ColorPalette.surfaceDark,
            error = ColorPalette.errorDark,
            onPrimary = ColorPalette.black,
            onSecondary = ColorPalette.white,
            onBackground = ColorPalette.white,
            onSurface = ColorPalette.white
        ),
        success = ColorPalette.successDark,
        onSuccess = ColorPalette.onSuccessDark,
        textColor = ColorPalette.primary,
        border = ColorPalette.borderDark,
        borderColor = ColorPalette.black,
        divider = ColorPalette.secondary,
        disabled = ColorPalette.disabled,
        onDisabled = ColorPalette.onDisabled,
        secondary = ColorPalette.secondaryFillDark
    )
}
