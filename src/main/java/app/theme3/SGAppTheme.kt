package app.theme3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer

/**
 * Kotlin entry points of the Material 3 theme: colours follow the system dark setting
 * (AppThemeKt), text styles are AppTypography's.
 */
@Composable
@ReadOnlyComposable
fun getMaterialColors(): ColorScheme = AppThemeKt.getMaterialColors(currentComposer, 0)

@Composable
@ReadOnlyComposable
fun getSgColors(): SGColors = AppThemeKt.getSgColors(currentComposer, 0)

@Composable
@ReadOnlyComposable
fun getTypography(changed: Int = 0): AppTextStyles = AppThemeKt.getTypography(changed)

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
