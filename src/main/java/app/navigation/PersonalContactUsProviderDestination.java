package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.navigation.cells.CellSectionSource;
import mellenex.UnsupportedMelleNex;
import app.module.GenericModuleScreen;

/**
 * Destination for {@code PersonalContactUsProvider}.
 */
@StabilityInferred(parameters = 0)
public final class PersonalContactUsProviderDestination
    extends GenericModuleScreen<CellSectionSource> {
  public static final PersonalContactUsProviderDestination INSTANCE =
      new PersonalContactUsProviderDestination();
  public static final String MODULE_NAME;
  public static final String DEFAULT_CLASS_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.contact.contactus.logic.providers.PersonalContactUsProvider";
    // Derived from UnsupportedMelleNex.class, so it tracks renames of that class, whereas
    // MODULE_NAME is an unchecked string that must be kept in step by hand.
    DEFAULT_CLASS_NAME = UnsupportedMelleNex.class.getName();
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
