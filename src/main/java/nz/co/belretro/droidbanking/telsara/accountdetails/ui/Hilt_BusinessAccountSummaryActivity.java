/*
 * Sets up injection for the business account summary activity on top of AccountSummaryActivity: a
 * context-available listener is registered at construction, and inject() runs
 * injectBusinessAccountSummaryActivity at most once per instance.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity;

import businessaccounts.BusinessAccountSummaryActivityComponent;
import businessaccounts.BusinessAccountSummaryActivityContextListener;

public abstract class Hilt_BusinessAccountSummaryActivity extends AccountSummaryActivity {
  public boolean injected = false;

  public Hilt_BusinessAccountSummaryActivity() {
    super();
    addOnContextAvailableListener(new BusinessAccountSummaryActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The flag makes repeated calls no-ops, because it is set before the component is asked to
    // inject.
    if (!injected) {
      injected = true;
      ((BusinessAccountSummaryActivityComponent) generatedComponent()).injectBusinessAccountSummaryActivity((BusinessAccountSummaryActivity) this);
    }
  }
}
