/*
 * Decides whether the app shows a dark theme and stores the user's theme choice. Dark theme needs
 * both API 29 or later and the DARK_THEME_SUPPORT flag; without both, the theme is light whatever
 * choice is stored. The choice is saved as the enum name in personal shared preferences and read
 * back by getConfiguration. applyNightMode is called both when the choice changes and in
 * initialize.
 */
package app.providers.factory

import android.content.Context
import android.content.res.Configuration

import app.darktheme.DarkThemeStore
import app.device.DeviceInfoProvider
import app.launchdarkly.LaunchDarklyProvider
import app.prefs.PreferenceStore as SharedPreferencesProvider

import nz.co.belretro.droidbanking.features.darktheme.logic.models.DarkThemeConfiguration
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

class DarkThemeManager(
    private val context: Context,
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val sharedPreferencesProvider: SharedPreferencesProvider


) : DarkThemeStore {

    /**
     * Checks whether dark theme is supported.
     */
    override fun isDarkThemeSupported(): Boolean {
        return deviceInfoProvider.isAtLeastApi29() &&
                launchDarklyProvider.isFlagEnabled(BooleanFlag.DARK_THEME_SUPPORT)
    }

    override fun isDarkThemeActive() : Boolean {
        if (!isDarkThemeSupported()) {
            return false
        }

        // For DEFAULT, uiMode is masked to its night bits, so only UI_MODE_NIGHT_YES counts as
        // dark; NIGHT_NO and NIGHT_UNDEFINED both read as light.
        return when (getConfiguration()) {
            // Follows the system night mode
            DarkThemeConfiguration.DEFAULT -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            DarkThemeConfiguration.DARK -> true
            DarkThemeConfiguration.LIGHT -> false
        }
    }

    /**
     * Apply configuration selected by the user
     * @param darkThemeConfigurationNew
     */
    override fun setConfiguration(darkThemeConfigurationNew: DarkThemeConfiguration) {
        // Skips the write and the re-apply when nothing changed. A stored value that cannot be
        // parsed reads as DEFAULT, so choosing DEFAULT then changes nothing.
        if (darkThemeConfigurationNew == getConfiguration()) return

        sharedPreferencesProvider.putStringForKey(
            PersonalSharedPreferenceKey.DARK_THEME_CONFIGURATION,
            darkThemeConfigurationNew.name
        )

        darkThemeConfigurationNew.applyNightMode()
    }

    /**
     * Returns the theme configuration set up
     */
    override fun getConfiguration() : DarkThemeConfiguration {
        // valueOf throws IllegalArgumentException for an unknown name, and the !! throws on null;
        // both are caught, so a corrupt stored value yields DEFAULT.
        return try {
            DarkThemeConfiguration.valueOf(
                sharedPreferencesProvider.getStringOrDefault(
                    PersonalSharedPreferenceKey.DARK_THEME_CONFIGURATION,
                    DarkThemeConfiguration.DEFAULT.name
                )!!
            )
        } catch (e: Exception) {
            DarkThemeConfiguration.DEFAULT
        }
    }

    /**
     * Initialize and apply theme customization if supported.
     */
    override fun initialize() {
        // When unsupported, LIGHT is applied instead of the stored choice, which agrees with
        // isDarkThemeActive returning false.
        if (isDarkThemeSupported()) {
            getConfiguration().applyNightMode()
        } else {
            DarkThemeConfiguration.LIGHT.applyNightMode()
        }
    }
}
