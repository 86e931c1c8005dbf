/*
 * Injects RolloverChangeRepaymentActivity at most once. The constructor registers a
 * RolloverChangeRepaymentActivityContextListener, built with this activity and 1, as a
 * context-available listener. inject passes the activity to the injector returned by
 * delegatedProperties().
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import rollover.RolloverChangeRepaymentActivityInjector;

import rolloverrepaymentlisteners.RolloverChangeRepaymentActivityContextListener;

public abstract class Hilt_RolloverChangeRepaymentActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_RolloverChangeRepaymentActivity() {
    addOnContextAvailableListener(new RolloverChangeRepaymentActivityContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // Only the first call injects. The cast throws ClassCastException if the object is not a
    // RolloverChangeRepaymentActivity.
    if (!injected) {
      injected = true;
      ((RolloverChangeRepaymentActivityInjector) delegatedProperties()).injectRolloverChangeRepaymentActivity((RolloverChangeRepaymentActivity) this);
    }
  }
}
