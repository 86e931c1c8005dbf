/*
 * Shared INSTANCE reporting, through getModuleName, the class name ending in
 * ManageDocumentsLandingActivity.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

/** Destination for {@code ManageDocumentsLandingActivity}. */
@StabilityInferred(parameters = 0)
public final class ManageDocumentsLandingDestination extends ModuleNotFoundScreen {

  public static final ManageDocumentsLandingDestination INSTANCE =
      new ManageDocumentsLandingDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.managedocuments.ui.ManageDocumentsLandingActivity";
  }

  /**
   * Hard-wired to false, so this destination reports itself unavailable whether or not that
   * activity class can be found.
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
