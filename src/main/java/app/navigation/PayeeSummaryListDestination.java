/*
 * Shared INSTANCE whose getModuleName gives the class name ending in PayeeSummaryListFragment; the
 * name returned by getFallbackClassName is set once in the ModuleNotFoundFenleToDestination
 * constructor.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/** Destination for {@code PayeeSummaryListFragment}. */
@StabilityInferred(parameters = 0)
public final class PayeeSummaryListDestination extends ModuleNotFoundFenleToDestination {

  public static final PayeeSummaryListDestination INSTANCE = new PayeeSummaryListDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
