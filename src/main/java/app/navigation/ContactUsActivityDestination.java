/*
 * Shared INSTANCE naming the class ending in ContactUsActivity through getModuleName, kept as a
 * literal string.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

/** Destination for {@code ContactUsActivity}. */
@StabilityInferred(parameters = 0)
public final class ContactUsActivityDestination extends ModuleNotFoundScreen {

  public static final ContactUsActivityDestination INSTANCE = new ContactUsActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.contact.contactus.ui.ContactUsActivity";
  }

  /**
   * Always false, whatever the module state, so this destination reports itself unavailable.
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
