/*
 * Wires TransactionDetailActivity to TransactionDetailComponent. The constructor registers an
 * AddressLookupActivityContextListener to run when a context becomes available, and inject()
 * passes this instance to that component.
 */
package nz.co.belretro.droidbanking.activity.detail.ui;

import transactiondetail.AddressLookupActivityContextListener;
import transactiondetail.TransactionDetailComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_TransactionDetailActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_TransactionDetailActivity() {
    addOnContextAvailableListener(new AddressLookupActivityContextListener(this, 0));
  }

  @Override
  public final void inject() {
    // The flag makes injection happen at most once. The cast only succeeds when this object is a
    // TransactionDetailActivity.
    if (!injected) {
      injected = true;
      ((TransactionDetailComponent) generatedComponent())
      .injectTransactionDetailActivity((TransactionDetailActivity) this);
    }
  }
}
