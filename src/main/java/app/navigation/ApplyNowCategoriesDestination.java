/*
 * Shared INSTANCE naming, through getModuleName, the class ending in ApplyNowCategoriesFragment;
 * getFallbackClassName comes unchanged from ModuleNotFoundFenleToDestination, which returns the
 * fixed ModuleNotFoundFenleToFragment class name.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/** Destination for {@code ApplyNowCategoriesFragment}. */
@StabilityInferred(parameters = 0)
public final class ApplyNowCategoriesDestination extends ModuleNotFoundFenleToDestination {

  public static final ApplyNowCategoriesDestination INSTANCE = new ApplyNowCategoriesDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
