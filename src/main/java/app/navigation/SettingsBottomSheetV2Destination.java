/*
 * Shared INSTANCE whose getModuleName reports the class name ending in
 * SettingsBottomSheetV2Fragment; it differs from SettingsBottomSheetDestination only in that name,
 * so each string must track its own class by hand.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/** Destination for {@code SettingsBottomSheetV2Fragment}. */
@StabilityInferred(parameters = 0)
public final class SettingsBottomSheetV2Destination extends ModuleFragmentAddressable {
  public static final SettingsBottomSheetV2Destination INSTANCE = new SettingsBottomSheetV2Destination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
