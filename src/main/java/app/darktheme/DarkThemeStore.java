/*
 * Holds the dark theme configuration, reports whether dark theme is supported and active, and has
 * a separate initialize step.
 */
package app.darktheme;

import nz.co.belretro.droidbanking.features.darktheme.logic.models.DarkThemeConfiguration;

public interface DarkThemeStore {

    boolean isDarkThemeSupported();

    boolean isDarkThemeActive();

    void setConfiguration(DarkThemeConfiguration darkThemeConfiguration);

    DarkThemeConfiguration getConfiguration();

    void initialize();
}
