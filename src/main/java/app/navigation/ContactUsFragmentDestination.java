/*
 * Shared INSTANCE giving, through getModuleName, the class name ending in ContactUsFragment; from
 * ModuleNotFoundFenleToDestination it inherits the fixed ModuleNotFoundFenleToFragment name
 * returned by getFallbackClassName.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/** Destination for {@code ContactUsFragment}. */
@StabilityInferred(parameters = 0)
public final class ContactUsFragmentDestination extends ModuleNotFoundFenleToDestination {

  public static final ContactUsFragmentDestination INSTANCE = new ContactUsFragmentDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.contact.contactus.ui.ContactUsFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
