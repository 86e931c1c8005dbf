/*
 * Single INSTANCE returning, from getModuleName, the class name ending in ActivityHomeFragment.
 * Static fields initialise in source order, so INSTANCE exists before MODULE_NAME is assigned, and
 * code run during construction would see it null.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/** Destination for {@code ActivityHomeFragment}. */
@StabilityInferred(parameters = 0)
public final class ActivityHomeDestination extends ModuleFragmentAddressable {
  public static final ActivityHomeDestination INSTANCE = new ActivityHomeDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
