/*
 * Injects the ChangeRepaymentActivity of this package at most once. The constructor registers an
 * OldChangeRepaymentActivityContextListener, built with this activity and 1. inject casts
 * delegatedProperties() to OldChangeRepaymentActivityInjector.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.changerepayment.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import oldchangerepayment.OldChangeRepaymentActivityInjector;

import oldrepaymentlisteners.OldChangeRepaymentActivityContextListener;

public abstract class Hilt_ChangeRepaymentActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ChangeRepaymentActivity() {
    addOnContextAvailableListener(new OldChangeRepaymentActivityContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // Injection runs only on the first call. The cast names this package's
    // ChangeRepaymentActivity, not the one with the same name elsewhere.
    if (!injected) {
      injected = true;
      ((OldChangeRepaymentActivityInjector) delegatedProperties()).injectOldChangeRepaymentActivity((ChangeRepaymentActivity) this);
    }
  }
}
