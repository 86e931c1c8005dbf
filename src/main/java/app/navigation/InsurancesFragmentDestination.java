/*
 * Shared INSTANCE whose getModuleName returns the literal class name ending in InsurancesFragment;
 * getFallbackClassName is inherited from ModuleNotFoundFenleToDestination and returns the same
 * fixed fallback for every such destination.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/** Destination for {@code InsurancesFragment}. */
@StabilityInferred(parameters = 0)
public final class InsurancesFragmentDestination extends ModuleNotFoundFenleToDestination {

  public static final InsurancesFragmentDestination INSTANCE = new InsurancesFragmentDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.insurances.ui.InsurancesFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
