/*
 * Shared INSTANCE whose getModuleName returns the class name ending in LocatorActivity, kept as a
 * literal.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

/** Destination for {@code LocatorActivity}. */
@StabilityInferred(parameters = 0)
public final class LocatorActivityDestination extends ModuleNotFoundScreen {

  public static final LocatorActivityDestination INSTANCE = new LocatorActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity";
  }

  /**
   * Returns false unconditionally, even if the named activity class is present.
   */
  @Override
  public final boolean isAvailable() {
    return false;
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
