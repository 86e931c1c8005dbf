/*
 * Injects the V2 business account summary activity, a BNZLoggedInActionBarActivity: the
 * constructor registers a context-available listener, and inject() casts the component from
 * generatedComponent() and injects this activity.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui;

import contextlisteners.BusinessAccountSummaryActivityV2ContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import businessaccountsv2.BusinessAccountSummaryActivityV2Component;

public abstract class Hilt_BusinessAccountSummaryActivityV2 extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_BusinessAccountSummaryActivityV2() {
    super();
    addOnContextAvailableListener(new BusinessAccountSummaryActivityV2ContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // The guard means only the first call injects; later calls return immediately.
    if (!injected) {
      injected = true;
      ((BusinessAccountSummaryActivityV2Component) generatedComponent()).injectBusinessAccountSummaryActivityV2((BusinessAccountSummaryActivityV2) this);
    }
  }
}
