/*
 * Sets up dependency injection for the credit card account summary activity: the constructor
 * registers a context-available listener, and inject() injects this activity through the component
 * from generatedComponent().
 */
package nz.co.belretro.droidbanking.syrenor.account.ui;

import creditcardlisteners.CreditCardAccountSummaryActivityContextListener;

import creditcards.CreditCardAccountSummaryActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_CreditCardAccountSummaryActivity extends BNZBaseActivity {
  public boolean injected = false;

  public Hilt_CreditCardAccountSummaryActivity() {
    super();
    addOnContextAvailableListener(new CreditCardAccountSummaryActivityContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // The flag is set before the injection call, so a repeated or re-entrant call returns without
    // injecting a second time.
    if (!injected) {
      injected = true;
      ((CreditCardAccountSummaryActivityComponent) generatedComponent()).injectCreditCardAccountSummaryActivity((CreditCardAccountSummaryActivity) this);
    }
  }
}
