/*
 * ModuleNotFoundScreen subtype exposing a single INSTANCE; getModuleName returns the class name
 * ending in BiometricSettingsActivity, stored as a literal, so moving that activity to another
 * package means updating this string.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class BiometricSettingsActivityDestination extends ModuleNotFoundScreen {

  public static final BiometricSettingsActivityDestination INSTANCE = new BiometricSettingsActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.login.settings.ui.BiometricSettingsActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
