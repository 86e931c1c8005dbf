/*
 * Builds the app's shared color sets once, when the class loads: a light and a dark Material 3
 * ColorScheme made through ThemeInterop.lightScheme and darkScheme, and a light and a dark
 * SGColors for the app's extra color slots. The static block fills the two schemes first, and the
 * SGColors field initializers run after it in textual order. Most slots reuse ColorPalette
 * constants, often one constant in several roles, and the rest are literal colors built with
 * ColorKt.Color. AppThemeKt picks one object of each pair from the system dark-theme setting, so
 * every composable that reads the theme shares these same instances.
 */
package app.theme3;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.ColorKt;

import app.theme2.ColorPalette;

public final class AppColors {

    /**
     * Returned by AppThemeKt.getMaterialColors whenever the system is not in dark theme.
     */
    public static final ColorScheme lightColorScheme;
    /**
     * Returned by AppThemeKt.getMaterialColors whenever the system reports dark theme.
     */
    public static final ColorScheme darkColorScheme;

    static {
        // Arguments are positional, and the inline labels name the slot each one fills, so the
        // order must stay in step with ThemeInterop.lightScheme. Literals that fit in an int use
        // the int overload of ColorKt.Color. Larger ones carry an L suffix so that the long
        // overload is chosen.
        lightColorScheme = ThemeInterop.lightScheme(
                /*primary*/ColorPalette.primaryLight,
                /*onPrimary*/ColorPalette.onPrimary,
                /*primaryContainer*/ColorPalette.primaryContainerLight,
                /*onPrimaryContainer*/ColorPalette.onPrimaryContainerLight,
                /*inversePrimary*/ColorKt.Color(1711308220),
                /*secondary*/ColorPalette.onPrimaryContainerLight,
                /*onSecondary*/ColorPalette.onPrimary,
                /*secondaryContainer*/ColorPalette.primaryContainerLight,
                /*onSecondaryContainer*/ColorPalette.onPrimaryContainerLight,
                /*tertiary*/ColorKt.Color(2986356587L),
                /*onTertiary*/ColorPalette.onPrimary,
                /*tertiaryContainer*/ColorPalette.tertiaryContainerLight,
                /*onTertiaryContainer*/ColorPalette.onPrimaryContainerLight,
                /*background*/ColorPalette.onPrimary,
                /*onBackground*/ColorPalette.onPrimaryContainerLight,
                /*surface*/ColorPalette.onPrimary,
                /*onSurface*/ColorPalette.onPrimaryContainerLight,
                /*surfaceVariant*/ColorPalette.surfaceVariantLight,
                /*onSurfaceVariant*/ColorKt.Color(3422564203L),
                /*surfaceTint*/ColorPalette.onPrimary,
                /*inverseSurface*/ColorPalette.onPrimaryContainerLight,
                /*inverseOnSurface*/ColorKt.Color(4293257968L),
                /*error*/ColorPalette.error,
                /*onError*/ColorPalette.onPrimary,
                /*errorContainer*/ColorKt.Color(1305561344),
                /*onErrorContainer*/ColorPalette.onPrimary,
                /*outline*/ColorKt.Color(2147495787L),
                /*outlineVariant*/ColorKt.Color(1291857771),
                /*scrim*/ColorKt.Color(1291851055));

        // Same slot order as the light scheme. Here onPrimary becomes the foreground on the dark
        // background, surfaceTint takes the light primary, and errorContainer reuses the light
        // literal.
        darkColorScheme = ThemeInterop.darkScheme(
                /*primary*/ColorPalette.primaryDark,
                /*onPrimary*/ColorPalette.onPrimary,
                /*primaryContainer*/ColorPalette.primaryContainerDark,
                /*onPrimaryContainer*/ColorPalette.onPrimary,
                /*inversePrimary*/ColorPalette.primaryDark,
                /*secondary*/ColorPalette.onPrimary,
                /*onSecondary*/ColorPalette.backgroundDark,
                /*secondaryContainer*/ColorPalette.primaryContainerDark,
                /*onSecondaryContainer*/ColorPalette.onPrimary,
                /*tertiary*/ColorKt.Color(3003121663L),
                /*onTertiary*/ColorPalette.backgroundDark,
                /*tertiaryContainer*/ColorKt.Color(855670204),
                /*onTertiaryContainer*/ColorPalette.onPrimary,
                /*background*/ColorPalette.backgroundDark,
                /*onBackground*/ColorPalette.onPrimary,
                /*surface*/ColorPalette.backgroundDark,
                /*onSurface*/ColorPalette.onPrimary,
                /*surfaceVariant*/ColorPalette.surfaceVariantDark,
                /*onSurfaceVariant*/ColorKt.Color(3439329279L),
                /*surfaceTint*/ColorPalette.primaryLight,
                /*inverseSurface*/ColorPalette.onPrimary,
                /*inverseOnSurface*/ColorPalette.onPrimaryContainerLight,
                /*error*/ColorPalette.error,
                /*onError*/ColorPalette.onPrimary,
                /*errorContainer*/ColorKt.Color(1305561344),
                /*onErrorContainer*/ColorPalette.onPrimary,
                /*outline*/ColorKt.Color(3003121663L),
                /*outlineVariant*/ColorKt.Color(2164260863L),
                /*scrim*/ColorKt.Color(3422552064L));
    }

    /**
     * The fourteen arguments follow the SGColors constructor order: border, highlight, text,
     * subtext, surface, accent, warning, error, success, link, header, divider, disabled, overlay.
     */
    public static final SGColors lightSgColors = new SGColors(
            ColorPalette.sgBorderLight,
            ColorPalette.onPrimary,
            ColorKt.Color(1294182709),
            ColorPalette.onPrimary,
            ColorPalette.sgSurfaceLight,
            ColorPalette.onPrimary,
            ColorKt.Color(1304231936),
            ColorPalette.onPrimary,
            ColorPalette.primaryDark,
            ColorPalette.sgLinkLight,
            ColorPalette.sgHeaderLight,
            ColorPalette.sgDividerLight,
            ColorPalette.sgDisabledLight,
            ColorPalette.sgOverlayLight
    );

    /**
     * Shares highlight, text, subtext, error and success with the light set. Its header is
     * onPrimaryContainerLight, which BlueRippleTheme then uses as the ripple color in dark theme.
     * Because SGColors holds MutableState, a write to any slot here changes that color for every
     * reader.
     */
    public static final SGColors darkSgColors = new SGColors(
            ColorPalette.sgBorderDark,
            ColorPalette.onPrimary,
            ColorKt.Color(1294182709),
            ColorPalette.onPrimary,
            ColorPalette.sgSurfaceDark,
            ColorPalette.backgroundDark,
            ColorKt.Color(1308572464),
            ColorPalette.onPrimary,
            ColorPalette.primaryDark,
            ColorPalette.sgLinkDark,
            ColorPalette.onPrimaryContainerLight,
            ColorPalette.sgBorderLight,
            ColorPalette.error,
            ColorPalette.sgSurfaceLight
    );
}
