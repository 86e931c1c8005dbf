/*
 * Injects ChangeRepaymentActivity at most once. The constructor registers an
 * ApplyNowInsuranceConfirmationInjector, built with this activity and 1, as a context-available
 * listener. inject casts delegatedProperties() to ChangeRepaymentActivityInjector.
 */
package nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui;

import changerepayment.ChangeRepaymentActivityInjector;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import repaymentlisteners.ApplyNowInsuranceConfirmationInjector;

public abstract class Hilt_ChangeRepaymentActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ChangeRepaymentActivity() {
    addOnContextAvailableListener(new ApplyNowInsuranceConfirmationInjector(this, 1));
  }

  @Override
  public final void inject() {
    // The first call sets the flag and injects, and every later call returns at once.
    if (!injected) {
      injected = true;
      ((ChangeRepaymentActivityInjector) delegatedProperties()).injectChangeRepaymentActivity((ChangeRepaymentActivity) this);
    }
  }
}
