/*
 * Wires MerchantTransactionsActivity to MerchantTransactionsComponent. The constructor registers
 * an ObsaNixComponentHolder to run when a context becomes available, and inject() passes this
 * instance to that component.
 */
package nz.co.belretro.droidbanking.activity.category.merchant.ui;

import obsanix.ObsaNixComponentHolder;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import merchanttransactions.MerchantTransactionsComponent;

public abstract class Hilt_MerchantTransactionsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_MerchantTransactionsActivity() {
    addOnContextAvailableListener(new ObsaNixComponentHolder(this, 2));
  }

  @Override
  public final void inject() {
    // Only the first call injects. The cast requires the runtime object to be a
    // MerchantTransactionsActivity, and generatedComponent() is not defined in this class.
    if (!injected) {
      injected = true;
      ((MerchantTransactionsComponent) generatedComponent())
      .injectMerchantTransactionsActivity((MerchantTransactionsActivity) this);
    }
  }
}
