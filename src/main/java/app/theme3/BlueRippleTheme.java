/*
 * A ripple theme singleton. Its ripple color is the current SGColors header color, and its alpha
 * set is full strength in dark theme and the softer standard set in light theme. Both overrides
 * run inside replaceable groups, and these must be ended in the reverse order of their starts,
 * each trace span closing just before its group ends.
 */
package app.theme3;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

@StabilityInferred(parameters = 0)
public final class BlueRippleTheme extends JavaRippleTheme {
    public static final BlueRippleTheme INSTANCE = new BlueRippleTheme();

    @Override
    @Composable
    public final long defaultColorValue(Composer composer, int changed) {
        composer.startReplaceableGroup(528647015);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(528647015, changed, -1, "com.example.droidbanking.ui.themes.m3.SGBlueRippleTheme.defaultColor (SGRipples.kt:26)");
        }
        // Reading header.getValue() during composition subscribes this call to later changes of
        // that state, so a new header color reaches the ripple on recomposition.
        Color headerColor = (Color) AppThemeKt.getSgColors(composer, 6).header.getValue();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        // The stored boxed Color is unwrapped into the raw long color value that this override
        // returns.
        return ThemeInterop.unboxColor(headerColor);
    }

    @Override
    @Composable
    public final RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(-2053415806);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2053415806, changed, -1, "com.example.droidbanking.ui.themes.m3.SGBlueRippleTheme.rippleAlpha (SGRipples.kt:29)");
        }
        // Starts from the full-strength set and swaps it only when the system is not dark. In
        // light theme, for example, the result is 0.16, 0.24, 0.08 and 0.24.
        RippleAlpha ripple = RippleAlphas.highContrastAlpha;
        // A nested group with its own trace span wraps the dark-theme test. It is closed before
        // the outer group so that the starts and ends stay balanced.
        composer.startReplaceableGroup(787897399);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(787897399, 0, -1, "com.example.droidbanking.ui.themes.m3.createRippleAlpha (SGRipples.kt:18)");
        }
        if (!DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
            ripple = RippleAlphas.standardAlpha;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return ripple;
    }
}
