/*
 * Extends ModuleNotFoundScreen with one shared INSTANCE; getModuleName gives the class name ending
 * in AtomicFeatureOffActivity, held as a literal string that the compiler cannot check against the
 * real class.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class AtomicFeatureOffDestination extends ModuleNotFoundScreen {

  public static final AtomicFeatureOffDestination INSTANCE = new AtomicFeatureOffDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.AtomicFeatureOffActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
