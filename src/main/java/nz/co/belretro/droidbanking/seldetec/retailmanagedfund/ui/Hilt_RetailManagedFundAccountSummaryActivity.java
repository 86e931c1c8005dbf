/*
 * Base activity for RetailManagedFundAccountSummaryActivity, built on AccountSummaryActivity: its
 * constructor registers a summary context listener, and inject fills the activity from its Hilt
 * component once per instance.
 */
package nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui;

import bh.RetailManagedFundSummaryContextListener;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity;

import qg.RetailManagedFundAccountSummaryActivityComponent;

public abstract class Hilt_RetailManagedFundAccountSummaryActivity extends AccountSummaryActivity {
  public boolean injected = false;

  public Hilt_RetailManagedFundAccountSummaryActivity() {
    addOnContextAvailableListener(new RetailManagedFundSummaryContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // The flag is set before the component call, so repeat calls, even after a failed injection,
    // do nothing.
    if (!injected) {
      injected = true;
      ((RetailManagedFundAccountSummaryActivityComponent) generatedComponent())
          .injectRetailManagedFundAccountSummaryActivity(((RetailManagedFundAccountSummaryActivity) this));
    }
  }
}
