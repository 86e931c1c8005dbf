package app.theme2

import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The values AppTheme { } provides, read inside its content.
 */
object AppTheme {
    val appColors: AppColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val colors: AppColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    /** The scheme in effect (the cards read its palette and roles). */
    val current: AppColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    /** The type scale under the names the error screens read (h1, bodyLargeRegular). */
    val textStyle: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalAppShapes.current

    @Composable
    @ReadOnlyComposable
    fun colors(): AppColorScheme = LocalAppColors.current

    @Composable
    @ReadOnlyComposable
    fun typography(): AppTypography = LocalAppTypography.current
}
