package feature.loadtheme

import com.torradex.actioncards.renderer.theme.ThemeManager

/**
 * What the theme screen shows while its container's theme loads: progress, an error, the offline
 * notice, or the loaded theme.
 */
sealed class ThemeEvent {
    object Loading : ThemeEvent()
    object ShowError : ThemeEvent()
    object ShowOffline : ThemeEvent()
    class Themed(val themeManager: ThemeManager) : ThemeEvent()
}
