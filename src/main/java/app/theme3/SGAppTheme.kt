package app.theme3

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Kotlin entry points of the Material 3 theme: colours follow the system dark setting, text styles
 * are AppTypography's, as AppThemeKt chooses them. AppThemeKt's members are compiled composables
 * that take the Composer explicitly (for Java callers); a Kotlin call would get a second Composer
 * from the Compose compiler, so the choice is made here.
 */
@Composable
@ReadOnlyComposable
fun getMaterialColors(): ColorScheme =
    if (isSystemInDarkTheme()) AppColors.darkColorScheme else AppColors.lightColorScheme

@Composable
@ReadOnlyComposable
fun getSgColors(): SGColors = if (isSystemInDarkTheme()) AppColors.darkSgColors else AppColors.lightSgColors

@Composable
@ReadOnlyComposable
fun getTypography(changed: Int = 0): AppTextStyles = AppTypography.extendedTypography

@Composable
@ReadOnlyComposable
fun typography(changed: Int = 0): AppTextStyles = getTypography(changed)

@get:JvmName("readMaterialColors")
val materialColors: ColorScheme
    @Composable
    @ReadOnlyComposable
    get() = getMaterialColors()

@get:JvmName("readSgColors")
val sgColors: SGColors
    @Composable
    @ReadOnlyComposable
    get() = getSgColors()

@get:JvmName("readTypography")
val typography: AppTextStyles
    @Composable
    @ReadOnlyComposable
    get() = getTypography()

/**
 * Material 3 theme with the app's colours and shapes; dynamicColor is accepted for the screens
 * that ask for it, the app's own scheme is used either way.
 */
@Composable
fun AppTheme(dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = getMaterialColors(), shapes = AppShapes.shapes, content = content)
}

object AppTheme {
    val typography: AppTextStyles
        @Composable
        @ReadOnlyComposable
        get() = getTypography()
}

/**
 * Gives the ripples in content the header colour (BlueRippleTheme's colour and alphas): strong in
 * the dark theme, standard in the light one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvideBlueRipple(content: @Composable () -> Unit) {
    val configuration = RippleConfiguration(
        color = getSgColors().header.value as Color,
        rippleAlpha = if (isSystemInDarkTheme()) RippleAlphas.highContrastAlpha else RippleAlphas.standardAlpha
    )
    CompositionLocalProvider(LocalRippleConfiguration provides configuration, content = content)
}
