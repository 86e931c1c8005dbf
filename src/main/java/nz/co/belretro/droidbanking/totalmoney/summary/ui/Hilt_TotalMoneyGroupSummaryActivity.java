/*
 * Injection base for the total-money group summary activity. The constructor registers an
 * ActivityContextListener built with this activity and 0. inject, guarded by the injected flag,
 * runs the component's member injection at most once per instance.
 */
package nz.co.belretro.droidbanking.totalmoney.summary.ui;

import totalmoneysummary.ActivityContextListener;
import totalmoneysummary.TotalMoneyGroupSummaryActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_TotalMoneyGroupSummaryActivity extends BNZBaseActivity {
  public boolean injected = false;

  public Hilt_TotalMoneyGroupSummaryActivity() {
    super();

    addOnContextAvailableListener(new ActivityContextListener(this, 0));
  }

  @Override
  public final void inject() {
    // The flag is set before the call, so repeated or re-entrant calls do nothing.
    if (!injected) {
      injected = true;
      ((TotalMoneyGroupSummaryActivityComponent) generatedComponent()).injectTotalMoneyGroupSummaryActivity((TotalMoneyGroupSummaryActivity) this);
    }
  }
}
