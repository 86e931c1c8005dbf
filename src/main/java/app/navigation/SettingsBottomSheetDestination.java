/*
 * Extends ModuleFragmentAddressable with one shared INSTANCE; getModuleName returns the class name
 * ending in SettingsBottomSheetFragment, distinct from the V2 destination, which names
 * SettingsBottomSheetV2Fragment in the same package.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/** Destination for {@code SettingsBottomSheetFragment}. */
@StabilityInferred(parameters = 0)
public final class SettingsBottomSheetDestination extends ModuleFragmentAddressable {
  public static final SettingsBottomSheetDestination INSTANCE = new SettingsBottomSheetDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
