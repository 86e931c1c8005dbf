/*
 * Adapts the activity's onResult into a (String) -> Unit function, forwarding each displayed theme
 * name unchanged.
 */
package app.backpress

import nz.co.belretro.droidbanking.features.darktheme.ui.DarkThemeConfigurationActivity

class ThemeChangeCallback(private val activity: DarkThemeConfigurationActivity) : (String) -> Unit {
    override fun invoke(displayedTheme: String) = activity.onResult(displayedTheme)
}
