/*
 * Single INSTANCE naming, through getModuleName, the class ending in TravelNoticeActivity.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

/** Destination for {@code TravelNoticeActivity}. */
@StabilityInferred(parameters = 0)
public final class TravelNoticeActivityDestination extends ModuleNotFoundScreen {

  public static final TravelNoticeActivityDestination INSTANCE = new TravelNoticeActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity";
  }

  /**
   * Overridden to return false in every case, so availability checks on this destination never
   * succeed.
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
