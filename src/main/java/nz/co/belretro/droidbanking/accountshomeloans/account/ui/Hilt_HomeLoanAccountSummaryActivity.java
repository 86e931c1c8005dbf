/*
 * Injects HomeLoanAccountSummaryActivity at most once. The constructor registers a
 * ChatActivityListener, built with this activity and 0, for the context-available callback. inject
 * passes this activity to the injector it gets from delegatedProperties().
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.ui;

import homeloanaccountsummary.ChatActivityListener;
import homeloanaccountsummary.HomeLoanAccountSummaryActivityInjector;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_HomeLoanAccountSummaryActivity extends BNZBaseActivity {
  public boolean injected = false;

  public Hilt_HomeLoanAccountSummaryActivity() {
    addOnContextAvailableListener(new ChatActivityListener(this, 0));
  }

  @Override
  public final void inject() {
    // Only the first call injects, and the cast needs the object to be a
    // HomeLoanAccountSummaryActivity.
    if (!injected) {
      injected = true;
      ((HomeLoanAccountSummaryActivityInjector) delegatedProperties()).injectHomeLoanAccountSummaryActivity((HomeLoanAccountSummaryActivity) this);
    }
  }
}
