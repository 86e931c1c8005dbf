/*
 * Maps each theme choice to an AppCompat night-mode constant: DEFAULT follows the system, DARK
 * forces night mode and LIGHT forces day mode.
 */
package nz.co.belretro.droidbanking.features.darktheme.logic.models;

import androidx.appcompat.app.AppCompatDelegate;


public enum DarkThemeConfiguration {

    DEFAULT(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO);
    private static final kotlin.enums.EnumEntries<DarkThemeConfiguration> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final int setting;

    DarkThemeConfiguration(int configuration) {
        setting = configuration;
    }

    public final void applyNightMode() {
        // AppCompat applies this default across the whole app, not just to one activity.
        AppCompatDelegate.setDefaultNightMode(setting);
    }

    public static final class Companion {}
}
