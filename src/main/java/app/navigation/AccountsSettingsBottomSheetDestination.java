/*
 * Exposes one shared INSTANCE whose getModuleName reports the fully qualified class name ending in
 * AccountsSettingsBottomSheetFragment; that name is an unchecked string literal, so moving the
 * class must be mirrored here by hand.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/** Destination for {@code AccountsSettingsBottomSheetFragment}. */
@StabilityInferred(parameters = 0)
public final class AccountsSettingsBottomSheetDestination extends ModuleFragmentAddressable {
  public static final AccountsSettingsBottomSheetDestination INSTANCE =
      new AccountsSettingsBottomSheetDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
