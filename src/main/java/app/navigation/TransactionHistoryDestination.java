/*
 * One shared INSTANCE returning through getModuleName the class name ending in
 * TransactionHistoryFragment. MODULE_NAME is assigned after INSTANCE is constructed, so it is null
 * if read during that construction.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/** Destination for {@code TransactionHistoryFragment}. */
@StabilityInferred(parameters = 0)
public final class TransactionHistoryDestination extends ModuleFragmentAddressable {
  public static final TransactionHistoryDestination INSTANCE = new TransactionHistoryDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.transactions.history.ui.TransactionHistoryFragment";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
