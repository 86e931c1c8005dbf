/*
 * One shared INSTANCE whose getModuleName returns the literal fully qualified class name ending in
 * CybeRelActivity; it leaves the rest of ModuleNotFoundScreen's behaviour, including isAvailable,
 * unchanged.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class CybeRelDestination extends ModuleNotFoundScreen {

  public static final CybeRelDestination INSTANCE = new CybeRelDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
