/*
 * Single shared INSTANCE; getModuleName returns the literal fully qualified class name ending in
 * PelviTraActivity, so the string must change whenever that activity is renamed or moved.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class PelviTraActivityDestination extends ModuleNotFoundScreen {

  public static final PelviTraActivityDestination INSTANCE = new PelviTraActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.login.settings.ui.PelviTraActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
