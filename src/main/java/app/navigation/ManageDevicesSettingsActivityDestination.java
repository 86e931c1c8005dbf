/*
 * ModuleNotFoundScreen subtype with a single INSTANCE; getModuleName returns the literal class
 * name ending in ManageDevicesSettingsActivity, and nothing the compiler checks ties that string
 * to the real class.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class ManageDevicesSettingsActivityDestination extends ModuleNotFoundScreen {

  public static final ManageDevicesSettingsActivityDestination INSTANCE = new ManageDevicesSettingsActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
