/*
 * Composable accessors for the app's theme values. The Material color scheme and the SGColors set
 * each choose between the dark and light objects in AppColors by reading the system dark-theme
 * setting, while typography always returns the single AppTypography.extendedTypography. Each
 * getter wraps its work in Compose trace start and end calls, which run only while tracing is
 * active.
 */
package app.theme3;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AppThemeKt {

    @Composable
    @ReadOnlyComposable
    public static final ColorScheme getMaterialColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1294284921, changed, -1, "com.example.droidbanking.ui.themes.m3.SGAppTheme.<get-materialColors> (SGAppTheme.kt:53)");
        }
        // isSystemInDarkTheme is itself a composable read, which is why the composer is passed
        // through, with 0 as its changed flags.
        ColorScheme colorScheme = DarkThemeKt.isSystemInDarkTheme(composer, 0) ? AppColors.darkColorScheme : AppColors.lightColorScheme;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colorScheme;
    }

    @Composable
    @ReadOnlyComposable
    public static final SGColors getSgColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(644455469, changed, -1, "com.example.droidbanking.ui.themes.m3.SGAppTheme.<get-sgColors> (SGAppTheme.kt:58)");
        }
        // Makes the same dark-or-light test as getMaterialColors, so the Material scheme and the
        // SGColors set always switch together.
        SGColors sGColors = DarkThemeKt.isSystemInDarkTheme(composer, 0) ? AppColors.darkSgColors : AppColors.lightSgColors;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return sGColors;
    }

    @Composable
    @ReadOnlyComposable
    public static final AppTextStyles getTypography(int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1585207372, changed, -1, "com.example.droidbanking.ui.themes.m3.SGAppTheme.<get-typography> (SGAppTheme.kt:63)");
        }
        AppTextStyles appTextStyles = AppTypography.extendedTypography;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return appTextStyles;
    }
}
