/*
 * One shared INSTANCE naming the class ending in LocatorMapFragment via getModuleName; its
 * fallback name is fixed in the ModuleNotFoundFenleToDestination constructor and cannot be
 * overridden, since getFallbackClassName is final there.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/** Destination for {@code LocatorMapFragment}. */
@StabilityInferred(parameters = 0)
public final class LocatorMapFragmentDestination extends ModuleNotFoundFenleToDestination {

  public static final LocatorMapFragmentDestination INSTANCE = new LocatorMapFragmentDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
