/*
 * Injects the dark-theme configuration activity's dependencies once. The constructor registers a
 * context-available listener that is given this activity, and inject is final and guarded by the
 * injected flag.
 */
package nz.co.belretro.droidbanking.features.darktheme.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import darkthemeinjection.DarkThemeConfigurationContextListener;
import darkthemeinjection.DarkThemeConfigurationEntryPoint;

public abstract class Hilt_DarkThemeConfigurationActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_DarkThemeConfigurationActivity() {
    addOnContextAvailableListener(new DarkThemeConfigurationContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before the component call, so repeat calls do nothing.
      injected = true;
      ((DarkThemeConfigurationEntryPoint) generatedComponent()).injectDarkThemeConfigurationActivity((DarkThemeConfigurationActivity) this);
    }
  }
}
