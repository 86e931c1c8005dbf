package app.theme2

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * One of the app's two colour schemes: the Material colours plus the app's own roles. Text on the
 * background (text, textPrimary, primaryText) is onBackground, secondary body text is textColor,
 * headings and icons take the primary colour, buttons onPrimary.
 */
class AppColorScheme(
    val colors: Colors,
    val success: Color,
    val onSuccess: Color,
    val textColor: Color,
    val border: Color,
    val borderColor: Color,
    val divider: Color,
    val disabled: Color,
    val onDisabled: Color,
    /** The secondary button's fill, under primary-coloured text; the Material palette's secondary stays the controls' accent. */
    val secondary: Color
) {
    /** The Material palette (isLight tells the light scheme from the dark). */
    val palette: Colors get() = colors
    val primary: Color get() = colors.primary
    val background: Color get() = colors.background
    val surface: Color get() = colors.surface
    /** The sheet scrim's base colour; callers apply its alpha. */
    val scrim: Color get() = colors.onSurface
    val error: Color get() = colors.error
    val onPrimary: Color get() = colors.onPrimary
    val onBackground: Color get() = colors.onBackground
    val onSurface: Color get() = colors.onSurface

    val text: Color get() = colors.onBackground
    val textPrimary: Color get() = colors.onBackground
    val primaryText: Color get() = colors.onBackground
    val bodyText: Color get() = textColor
    val bodyTextColor: Color get() = textColor
    val titleText: Color get() = colors.primary
    val headings: Color get() = colors.primary
    val buttonText: Color get() = colors.onPrimary
    val contentColor: Color get() = colors.onSurface
    val icon: Color get() = colors.primary
    /** A transaction row's label and a debit's amount. */
    val highlightColor: Color get() = colors.primary
    /** The border of a transaction row's card. */
    val uiBackground: Color get() = colors.background
    val tint: Color get() = colors.primary
    val progress: Color get() = colors.secondary
    val toolbarBackground: Color get() = colors.surface
    val systemBarsColor: Color get() = colors.surface
    val selectedColor: Color get() = colors.primary
    val unselectedColor: Color get() = textColor
    val linkColor: Color get() = colors.primary
    val accentColor: Color get() = colors.primary
    /** Icons over the collapsing header, which lies on the background, before the toolbar shows. */
    val headerIcon: Color get() = colors.onBackground
    val toolbarIcon: Color get() = colors.primary
    val tabIndicator: Color get() = colors.secondary
    /** The hero header's gradient over its image (clear at the top, the background at the bottom) and its pay button. */
    val gradientStart: Color get() = Color.Transparent
    val gradientEnd: Color get() = colors.background
    val buttonContainer: Color get() = colors.surface
    /** Amounts: plain ones, and negative ones (money going out). */
    val regularText: Color get() = textColor
    val negativeText: Color get() = colors.error
    val errorText: Color get() = colors.error
}
