/*
 * Shared INSTANCE whose getModuleName returns a fully qualified class name ending in
 * AccountsHostFragment; the name is a plain string, so renaming that class needs a matching manual
 * edit here.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/** Destination for {@code AccountsHostFragment}. */
@StabilityInferred(parameters = 0)
public final class AccountsHostDestination extends ModuleFragmentAddressable {
  public static final AccountsHostDestination INSTANCE = new AccountsHostDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
