/*
 * Injects EverydayAccountSummaryActivity at most once. The constructor registers an
 * EverydayAccountSummaryActivityContextListener built from this activity for the context-available
 * callback. inject casts delegatedProperties() to the injector and hands it this activity.
 */
package nz.co.belretro.droidbanking.accountseveryday.account.ui;

import everydayaccountsummary.EverydayAccountSummaryActivityContextListener;
import everydayaccountsummary.EverydayAccountSummaryActivityInjector;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_EverydayAccountSummaryActivity extends BNZBaseActivity {
  public boolean injected = false;

  public Hilt_EverydayAccountSummaryActivity() {
    addOnContextAvailableListener(new EverydayAccountSummaryActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The flag is set before injecting, so any later call is a no-op.
    if (!injected) {
      injected = true;
      ((EverydayAccountSummaryActivityInjector) delegatedProperties()).injectEverydayAccountSummaryActivity((EverydayAccountSummaryActivity) this);
    }
  }
}
