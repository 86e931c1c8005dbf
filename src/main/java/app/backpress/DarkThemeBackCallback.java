/*
 * Intercepts back presses on the dark theme configuration screen: it calls the view model's
 * logThemeChanged, then finishes the activity.
 */
package app.backpress;

import androidx.activity.OnBackPressedCallback;

import nz.co.belretro.droidbanking.features.darktheme.ui.DarkThemeConfigurationActivity;

public final class DarkThemeBackCallback extends OnBackPressedCallback {
    public final DarkThemeConfigurationActivity activity;

    public DarkThemeBackCallback(DarkThemeConfigurationActivity activity) {
        // Passing true registers the callback enabled, so it catches back presses at once.
        super(true);

        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.getViewModel().logThemeChanged();
        activity.finish();
    }
}
