/*
 * Wraps screen content in the app theme. It picks the light or dark color scheme and publishes
 * colors, typography and shapes through composition locals. It then hands the Material parts to
 * MaterialTheme and tints the system bars to match. Until AppTheme provides them, the locals fall
 * back to the light scheme and to the shared typography and shapes.
 */
package app.theme2

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * A static local recomposes everything beneath it when the provided value changes, which suits
 * values that change rarely, such as a theme.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors.lightColors }
val LocalDarkAppColors = staticCompositionLocalOf { AppColors.darkColors }
val LocalAppTypography = staticCompositionLocalOf { AppTypographySource.appTypography }
val LocalAppShapes = staticCompositionLocalOf { AppShapes.shapes }

/**
 * By default, darkTheme follows appSupportsDarkTheme; callers may force either mode.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = appSupportsDarkTheme(),
    content: @Composable () -> Unit
) {
    val appColors = when (darkTheme) {
        true -> AppColors.darkColors
        else -> AppColors.lightColors
    }
    // MaterialTheme and content sit inside this provider, so nested reads of these locals see the
    // chosen scheme instead of the light default.
    CompositionLocalProvider(
        LocalAppColors provides appColors,
        LocalAppTypography provides AppTypographySource.appTypography,
        LocalAppShapes provides AppShapes.shapes
    ) {
        AppTypographySource.appTypography.body1Transparent.plus(
            TextStyle(
                color = AppTheme.appColors.bodyTextColor.copy(alpha = 0.7f)
            )
        )

        MaterialTheme(
            colors = appColors.colors,
            typography = AppTypographySource.appTypography.typography,
            shapes = AppShapes.shapes,
            content = content
        )

        val systemUiController = rememberSystemUiController()
        // darkIcons is the inverse of darkTheme, giving a light theme dark bar icons and a dark
        // theme light ones.
        systemUiController.setSystemBarsColor(
            color = AppTheme.appColors.systemBarsColor,
            darkIcons = !darkTheme
        )
    }
}

/**
 * True only when the system is dark and the app's default night mode is not MODE_NIGHT_NO. For
 * example, a dark system with MODE_NIGHT_NO yields false, and so does a light system with any
 * mode.
 */
@Composable
@ReadOnlyComposable
fun appSupportsDarkTheme(): Boolean =
    isSystemInDarkTheme() && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO
